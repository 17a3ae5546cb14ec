/*
 * Checks Validations.isEmailValid against a table of addresses, each paired with its expected
 * result. It also checks isPasswordValid on null and at the boundary between five and six
 * characters.
 */
package com.belvavex.views.utils

import com.belvavex.views.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test

/** The sign-up form's email and password rules. */
class ValidationsTest : AppTest() {
    @Test
    fun emailNeedsAddressShapeAndPasswordSixCharacters() {
        // Going by this table, a top-level part of one letter ("c") or seven letters ("museums")
        // is rejected and six letters ("museum") is accepted. Leading dots, doubled dots, spaces
        // and the empty string are rejected as well.
        val emails = mapOf(
            "ann@example.com" to true, "Ann.O'Neil+views@mail.example.co.uk" to true,
            "ann@example" to false, "ann@@example.com" to false, "ann@example.c" to false,
            "ann@example.museum" to true, "ann@example.museums" to false, ".ann@example.com" to false,
            "ann..b@example.com" to false, "ann b@example.com" to false, " ann@example.com" to false, "" to false
        )
        // The address is the assertion message, so a failure names the row that broke.
        emails.forEach { (email, valid) -> assertEquals(email, valid, Validations.isEmailValid(email)) }
        assertEquals(false, Validations.isPasswordValid(null))
        assertEquals(false, Validations.isPasswordValid("12345"))
        assertEquals(true, Validations.isPasswordValid("123456"))
    }
}
