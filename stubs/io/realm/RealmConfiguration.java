/*
 * Stand-in for Realm's configuration. The store lives in memory, so there is never an older
 * schema on disk: the migration and the schema version are taken and never needed.
 */
package io.realm;

public class RealmConfiguration {
    private RealmConfiguration() {
    }

    public static class Builder {
        public Builder migration(RealmMigration migration) {
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
