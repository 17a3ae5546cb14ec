// Stand-in for the companion app's user service: the service behind com.teltelin.swagbucksmobile.IUserInterface
// that the app binds to for the member signed in to the companion app. Tests and the start command set that
// member with setMember and hand this service to Robolectric for the bind; with no member set, every getter
// answers null.
package stubs.server;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import org.robolectric.Shadows;

import com.teltelin.swagbucksmobile.IUserInterface;

public class CompanionUserService extends Service {

    private static volatile String userName, token, memberId;

    /** The member the companion app is signed in with (userName is its email or name); nulls sign it out. */
    public static void setMember(String userName, String token, String memberId) {
        CompanionUserService.userName = userName;
        CompanionUserService.token = token;
        CompanionUserService.memberId = memberId;
    }

    /** Hands this service to Robolectric as the answer to a bind of the companion app's user service. */
    public static void install(Application app) {
        Intent intent = new Intent(IUserInterface.class.getName()).setPackage(IUserInterface.class.getPackage().getName());
        // onBind runs here on a bare instance, and its binder reads the static fields on each
        // call, so a later setMember still applies.
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(intent.getPackage(), CompanionUserService.class.getName()), new CompanionUserService().onBind(intent));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new IUserInterface.Stub() {
            @Override
            public String getToken() {
                return token;
            }

            @Override
            public String getMemberId() {
                return memberId;
            }

            @Override
            public String getUserName() {
                return userName;
            }
        };
    }
}
