/*
 * Stand-in for Realm's configuration: the migration and the schema version.
 */
package io.realm;

public class RealmConfiguration {
    final RealmMigration migration;
    final long schemaVersion;

    private RealmConfiguration(Builder builder) {
        migration = builder.migration;
        schemaVersion = builder.schemaVersion;
    }

    public static class Builder {
        private RealmMigration migration;
        private long schemaVersion;

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
