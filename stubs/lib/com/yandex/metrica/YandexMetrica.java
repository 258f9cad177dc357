// Stand-in for AppMetrica (com.yandex.metrica.YandexMetrica), not the real library: only logs.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public final class YandexMetrica {
    private YandexMetrica() {
    }

    public static void activate(Context context, YandexMetricaConfig config) {
        // Starts nothing here, unlike AppMetrica's activation.
        Log.d("YandexMetrica", "activate, logs " + config.logs);
    }

    public static void enableActivityAutoTracking(Application application) {
        Log.d("YandexMetrica", "enableActivityAutoTracking");
    }
}
