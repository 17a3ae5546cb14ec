/*
 * Runs CountrySupport.check against a Global built for each case from a code list and a
 * restriction flag, with the JVM default locale swapped in for the call. The default locale is
 * process-wide, so the helper restores it afterwards.
 */
package com.belvavex.views.security

import com.belvavex.views.AppTest
import com.belvavex.views.model.response.Global
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Locale

/** Which members may watch: the supported list, and the device's locale when the restriction flag is on. */
class CountrySupportTest : AppTest() {
    private fun check(codes: String, restricted: String, locale: Locale, country: String): Boolean {
        val global = Global().apply { VIDEOSUPPORTEDCOUNTRYCODES = codes; XXDEVICELOCALRESTRICTION = restricted }
        // Kept so the finally block can put it back even when check throws, and later tests don't
        // run under the case's locale.
        val saved = Locale.getDefault()
        Locale.setDefault(locale)
        try {
            return CountrySupport.check(global, country)
        } finally {
            Locale.setDefault(saved)
        }
    }

    @Test
    fun checkFollowsListAndLocaleRestriction() {
        // An empty code list admits the country even with the restriction flag on.
        assertEquals(true, check("", "1", Locale.FRANCE, "FR"))
        assertEquals(true, check("US|CA|UK", "0", Locale.FRANCE, "CA"))
        // With the flag off only the country argument counts: FR is not in the list and is refused
        // whatever the locale.
        assertEquals(false, check("US|CA|UK", "0", Locale.US, "FR"))
        assertEquals(false, check("US|CA|UK", "0", Locale.US, ""))
        assertEquals(true, check("US|CA|UK", "1", Locale.US, "US"))
        // With the flag on, a listed country is still refused when the device locale is France.
        assertEquals(false, check("US|CA|UK", "1", Locale.FRANCE, "US"))
        // With the flag on and no country given, the UK locale passes and France does not, so the
        // locale decides.
        assertEquals(true, check("US|CA|UK", "1", Locale.UK, ""))
        assertEquals(false, check("US|CA|UK", "1", Locale.FRANCE, ""))
    }
}
