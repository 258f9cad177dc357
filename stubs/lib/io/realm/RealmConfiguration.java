// Stand-in for Realm's RealmConfiguration (io.realm), not the real library: names the file a Realm is kept in.
package io.realm;

import java.io.File;

public final class RealmConfiguration {
    private final File file;

    private RealmConfiguration(File file) {
        this.file = file;
    }

    File getFile() {
        return file;
    }

    public static final class Builder {
        private final File directory;
        private String name = "default.realm";

        /** Realm.init(Context) must have run: the file goes into that context's files dir. */
        public Builder() {
            directory = Realm.applicationContext().getFilesDir();
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(directory, name));
        }
    }
}
