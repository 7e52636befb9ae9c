// Stand-in for the Getui push service, an outside service that can't be had here. At each start it
// registers this install and hands the app its client id (one per install, kept in the service's
// own store) once the start has run, as the real service does; it delivers no messages.
package stubs.outside;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class PushService {

    public interface ClientIdListener {
        void onReceiveClientId(String clientId);
    }

    public static void initialize(Context context, final ClientIdListener listener) {
        final String clientId = clientId(context);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onReceiveClientId(clientId);
            }
        });
    }

    /** This install's client id, assigned at its first registration. */
    public static String clientId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("push_service", Context.MODE_PRIVATE);
        String clientId = sp.getString("client_id", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("client_id", clientId).apply();
        }
        return clientId;
    }
}
