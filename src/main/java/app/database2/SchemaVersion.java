/*
 * Maps each app release constant to a database schema number, returned through
 * Migrations.VersionedSchema.getSchemaVersion. Several releases share one number, for example
 * V5_0_0 through V5_1_0 all give 970 and V5_2_0 gives 971. Down the list the numbers never
 * decrease. CURRENT repeats the last value.
 */
package app.database2;

import bl.Migrations;

/**
 * The order of the constants runs from the oldest release name to the newest, and ordinal()
 * follows that order.
 */
public enum SchemaVersion implements Migrations.VersionedSchema {
    V5_0_0(970),
    V5_0_1(970),
    V5_1_0(970),
    V5_2_0(971),
    V5_3_0(972),
    V5_3_1(972),
    V5_3_2(972),
    V5_3_3(972),
    V5_3_4(972),
    V5_3_5(972),
    V5_4_0(973),
    V5_4_1(973),
    V5_4_2(973),
    V5_4_4(973),
    V5_4_5(973),
    V5_5_0(973),
    V5_5_1(974),
    V5_5_2(975),
    V5_5_3(975),
    V5_6_0(976),
    V5_6_1(976),
    V5_6_2(976),
    V5_7_0(976),
    V5_8_0(976),
    V5_8_1(976),
    V5_8_2(976),
    V5_8_3(976),
    V5_9_0(976),
    V5_9_1(976),
    V5_10_0(976),
    V5_10_1(976),
    V5_11_0(976),
    V5_11_1(976),
    V5_11_2(976),
    V5_11_3(976),
    V5_12_0(976),
    V5_13_0(977),
    V5_13_1(978),
    V5_13_2(978),
    V5_13_3(978),
    V5_14_0(979),
    V5_15_0(980),
    V5_15_1(980),
    V5_15_2(980),
    V5_16_0(980),
    V5_16_1(980),
    V5_16_2(981),
    V5_16_3(981),
    V5_16_4(981),
    V5_16_5(981),
    V5_17_0(981),
    V5_17_1(981),
    V5_18_0(982),
    V5_18_1(982),
    V5_18_2(982),
    V5_18_3(982),
    V5_18_4(982),
    V5_19_0(983),
    V5_19_1(983),
    V5_19_2(984),
    V5_19_3(984),
    V5_20_0(984),
    V5_20_1(984),
    V5_21_0(985),
    V5_22_0(986),
    V5_22_1(986),
    V5_22_2(986),
    V5_23_0(986),
    V5_24_0(987),
    V5_24_1(987),
    V5_25_0(988),
    V5_26_0(988),
    V5_26_1(988),
    V5_26_2(989),
    V5_26_3(989),
    V5_26_4(989),
    V5_27_1(994),
    V5_27_2(994),
    V5_27_3(995),
    V5_28_0(996),
    V5_28_1(996),
    V5_28_2(997),
    V5_28_3(997),
    V5_28_4(997),
    V5_29_0(997),
    V5_30_0(997),
    V5_31_0(997),
    V5_32_0(998),
    V5_32_1(998),
    V5_32_2(998),
    V5_33_0(998),
    V5_33_1(998),
    V5_33_2(998),
    V5_33_3(998),
    V5_33_4(999),
    V5_34_0(1000),
    V5_34_1(1000),
    V5_34_2(1000),
    V5_35_0(1000),
    V5_36_0(1000),
    V5_36_1(1000),
    V5_36_2(1000),
    V5_37_0(1000),
    V5_37_1(1000),
    V5_38_0(1000),
    V5_39_0(1000),
    V5_40_0(1000),
    V5_40_1(1000),
    /**
     * CURRENT is its own constant with its own literal 1000. Adding a release constant with a
     * higher number leaves CURRENT unchanged unless its literal is edited too.
     */
    CURRENT(1000);

    private final int mSchemaVersion;

    /**
     * Each constant passes its number here once, when the enum class is initialised.
     */
    SchemaVersion(int mSchemaVersion) {
        this.mSchemaVersion = mSchemaVersion;
    }

    @Override
    public final int getSchemaVersion() {
        return mSchemaVersion;
    }
}
