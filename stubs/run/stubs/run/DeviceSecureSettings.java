// Stands in for the device's secure settings: a real device always has an ANDROID_ID, Robolectric's has none.
// Registered for every Robolectric run in src/test/resources/robolectric.properties.
package stubs.run;

import android.content.ContentResolver;
import android.provider.Settings;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;

@Implements(Settings.Secure.class)
public class DeviceSecureSettings extends ShadowSettings.ShadowSecure {
    @Implementation
    protected static String getString(ContentResolver cr, String name) {
        String value = ShadowSettings.ShadowSecure.getString(cr, name);
        // Robolectric stores no ANDROID_ID, so every run gets this one fixed id.
        return value == null && Settings.Secure.ANDROID_ID.equals(name) ? "5a1b2c3d4e5f6071" : value;
    }
}
