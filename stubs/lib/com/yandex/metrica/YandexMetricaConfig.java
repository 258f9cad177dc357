// Stand-in for AppMetrica's YandexMetricaConfig (com.yandex.metrica), not the real library.
package com.yandex.metrica;

public class YandexMetricaConfig {
    public final boolean logs;

    private YandexMetricaConfig(boolean logs) {
        this.logs = logs;
    }

    public static Builder newConfigBuilder(String apiKey) {
        // The apiKey is dropped here; AppMetrica's config keeps it.
        return new Builder();
    }

    public static class Builder {
        private boolean logs;

        Builder() {
        }

        public Builder setLogEnabled() {
            logs = true;
            return this;
        }

        public YandexMetricaConfig build() {
            return new YandexMetricaConfig(logs);
        }
    }
}
