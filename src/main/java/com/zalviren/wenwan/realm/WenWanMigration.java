/*
 * Realm schema migration that creates the MessageItemBean table with seven fields when the stored
 * schema is at version 0; other starting versions change nothing.
 */
package com.zalviren.wenwan.realm;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

/**
 * @Description: realm升级记录类
 */
public class WenWanMigration implements RealmMigration {
    /**
     * 这里作为升级记录
     */
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();

        //version 0 升级到 1
        if (oldVersion == 0) {

            // Any exception while building the table is printed and swallowed, so the migration
            // returns normally either way.
            try {
                //创建表结构MessageItemBean
                schema.create("MessageItemBean")
                        .addField("push_time", int.class)
                        .addField("title", String.class)
                        .addField("url", String.class)
                        .addField("action", String.class)
                        .addField("message", String.class)
                        .addField("push_id", int.class)
                        .addField("isRead", Boolean.class);
                oldVersion++;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
