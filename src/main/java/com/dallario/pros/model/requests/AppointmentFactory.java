/*
 * Holds four parallel int tables of 104 entries each and turns them into AppointmentType objects.
 * Entry i of ids, typePrice, type2WeekPrice and basePayout together describe one appointment type,
 * so the tables must stay aligned by index and equal in length. The static getAllAppointmentType
 * does not read the instance fields; a caller passes the arrays, typically from the getters, and
 * gets back one AppointmentType per id in table order.
 */
package com.dallario.pros.model.requests;

import java.util.ArrayList;
import java.util.List;

public class AppointmentFactory {
    /**
     * Identifiers that become the Realm primary key of each AppointmentType; index 0 here pairs
     * with index 0 of every other table. The blank lines only group entries and do not shift any
     * index.
     */
    int[] ids = new int[]{
            1195530, 1196028,
            1196031, 1196034,
            1195515, 1197645,
            1197636, 1197660,
            1195653, 1197669,
            1197666, 1197672,
            1195656, 1197687,
            1197678, 1197693,
            1195974, 1198698,
            1198689, 1198803,
            1203426, 1198815,
            1198806, 1198818,
            1195983, 1198839,
            1198827, 1198851,
            1195986, 1198869,
            1198854, 1198878,
            1195989, 1198893,
            1198884, 1198896,
            1195995, 1199094,
            1199097, 1199106,
            1195998, 1199076,
            1199091, 1199085,
            1196007, 1203405,
            1199112, 1199139,
            1196013, 1199166,
            1199151, 1199160,

            1653077, 1653116,
            1653100, 1653125,
            1653079, 1653118,
            1653103, 1653085,
            1653082, 1653121,
            1653104, 1653088,

            3263121, 3263124,
            3263130, 3263136,

            3260832, 3260823,
            3260814, 3260805,
            3260802, 3260799,
            3260796, 3260790,
            3260781, 3260775,
            3260769, 3260766,

            3263274, 3263277,
            3263280, 3263283,
            3263304, 3263307,
            3263313, 3263319,

            1653133, 1653050, 1653046, 1652929, 1652930,
            1650896, 1650914, 1650935, 1650947, 1650950,
            1711751, 1866405, 1899690, 1899708, 3263808, 3263820
    };

    /**
     * Prices aligned with ids. The first 88 come in 22 rows of four, and within each row the value
     * falls from left to right, for example 79, 71, 67, 63. The last 16 match type2WeekPrice entry
     * for entry.
     */
    int[] typePrice = new int[]{
            79, 71, 67, 63,
            89, 80, 76, 71,
            109, 98, 93, 87,
            99, 89, 84, 79,
            119, 107, 101, 95,
            139, 125, 118, 111,
            109, 98, 93, 87,
            129, 116, 110, 103,
            149, 134, 127, 119,
            124, 112, 106, 100,
            144, 130, 123, 116,
            164, 148, 140, 132,
            184, 166, 157, 148,
            179, 161, 152, 143,
            199, 179, 169, 159,
            219, 197, 186, 175,
            239, 215, 203, 191,
            214, 193, 182, 171,
            234, 211, 199, 187,
            254, 229, 216, 203,
            274, 247, 233, 219,
            294, 265, 250, 235,

            100, 120, 150, 180, 210, 240, 270, 300, 330, 360,
            78, 140, 100, 162, 125, 208
    };

    /**
     * Second price table aligned with ids; within each of the first 22 rows of four the value
     * repeats, so all four ids in a row share it.
     */
    int[] type2WeekPrice = new int[]{
            67, 67, 67, 67,
            76, 76, 76, 76,
            93, 93, 93, 93,
            84, 84, 84, 84,
            101, 101, 101, 101,
            118, 118, 118, 118,
            93, 93, 93, 93,
            110, 110, 110, 110,
            127, 127, 127, 127,
            101, 101, 101, 101,
            118, 118, 118, 118,
            135, 135, 135, 135,
            152, 152, 152, 152,
            152, 152, 152, 152,
            169, 169, 169, 169,
            186, 186, 186, 186,
            203, 203, 203, 203,
            182, 182, 182, 182,
            195, 195, 195, 195,
            199, 199, 199, 199,
            203, 203, 203, 203,
            250, 250, 250, 250,

            100, 120, 150, 180, 210, 240, 270, 300, 330, 360,
            78, 140, 100, 162, 125, 208
    };

    /**
     * Payouts aligned with ids, again repeating across each row of four; the trailing comma after
     * the last value is legal Java and adds no entry.
     */
    int[] basePayout = new int[]{
            40, 40, 40, 40,
            46, 46, 46, 46,
            56, 56, 56, 56,
            50, 50, 50, 50,
            61, 61, 61, 61,
            71, 71, 71, 71,
            56, 56, 56, 56,
            66, 66, 66, 66,
            76, 76, 76, 76,
            61, 61, 61, 61,
            71, 71, 71, 71,
            81, 81, 81, 81,
            91, 91, 91, 91,
            91, 91, 91, 91,
            101, 101, 101, 101,
            112, 112, 112, 112,
            122, 122, 122, 122,
            109, 109, 109, 109,
            117, 117, 117, 117,
            119, 119, 119, 119,
            122, 122, 122, 122,
            150, 150, 150, 150,

            60, 72, 90, 108, 126, 144, 162, 180, 198, 216,
            45, 90, 60, 120, 80, 160,
    };

    /**
     * Returns the array itself, not a copy, so writes into it change what this factory later hands
     * out.
     */
    public int[] getIds() {
        return ids;
    }

    /**
     * The new array must be at least as long as ids, because getAllAppointmentType indexes all
     * four tables with the same i.
     */
    public void setIds(int[] ids) {
        this.ids = ids;
    }


    public int[] getTypePrice() {
        return typePrice;
    }

    public void setTypePrice(int[] typePrice) {
        this.typePrice = typePrice;
    }

    public int[] getType2WeekPrice() {
        return type2WeekPrice;
    }

    public void setType2WeekPrice(int[] type2WeekPrice) {
        this.type2WeekPrice = type2WeekPrice;
    }

    public int[] getBasePayout() {
        return basePayout;
    }

    public void setBasePayout(int[] basePayout) {
        this.basePayout = basePayout;
    }

    /**
     * Walks ids and reads the other three arrays at the same index, so each must be at least
     * ids.length long or an ArrayIndexOutOfBoundsException stops the build. An empty ids yields an
     * empty list, and a null array throws NullPointerException. With the default tables, i = 0
     * gives AppointmentType(1195530, 79, 67, 40) and i = 4 gives AppointmentType(1195515, 89, 76,
     * 46).
     */
    public static List<AppointmentType> getAllAppointmentType(int[] ids, int[] typePrice,
                                                              int[] type2WeekPrice, int[] basePayout) {
        List<AppointmentType> appointmentTypes = new ArrayList<>();
        int size = ids.length;
        for (int i = 0; i < size; i++) {
            appointmentTypes.add(new AppointmentType(ids[i], typePrice[i],
                    type2WeekPrice[i], basePayout[i]));
        }
        return appointmentTypes;
    }
}
