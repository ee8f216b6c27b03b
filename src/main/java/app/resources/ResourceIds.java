/*
 * Holds tables of attribute ids as public static int arrays, numbered from STYLEABLE_1 to
 * STYLEABLE_130, together with int constants named STYLEABLE_N_INDEX_k that mark slot k of array
 * STYLEABLE_N. The class has no methods and no state besides these fields. The arrays are built
 * when the class is initialised. The index constants are compile-time constants that the Java
 * compiler copies into any class reading them. A constant only makes sense against the array whose
 * number it carries, because one id can sit at different slots in different arrays.
 */
package app.resources;

/**
 * Attribute id arrays and the indices of single attributes within them.
 *
 * @noinspection ALL
 */
public final class ResourceIds {

    /**
     * In every constant shown here the value equals the number after INDEX_, so
     * STYLEABLE_26_INDEX_25 is 25 and selects STYLEABLE_26[25], which is 2130968783. Because these
     * are compile-time constants, a changed value only reaches callers once they are recompiled.
     * The split into blank-line blocks has no effect on any value.
     */
    public static final int STYLEABLE_26_INDEX_25 = 25;
    /**
     * STYLEABLE_45_INDEX_3 selects STYLEABLE_45[3], the id 2130968683. The same number 3 applied
     * to STYLEABLE_68 would give 16843193 instead, which is why an index is read only against its
     * own array.
     */
    public static final int STYLEABLE_45_INDEX_3 = 3;
    /**
     * STYLEABLE_68_INDEX_10 selects STYLEABLE_68[10], the id 2130969063. That array holds 21 ids,
     * so 20 is its last valid slot, and constants exist for slots 0 to 16 and 19 to 20.
     */
    public static final int STYLEABLE_68_INDEX_10 = 10;
    /**
     * Constants for STYLEABLE_120 run from 0 to 64 across these blocks, and STYLEABLE_120 holds 65
     * ids, so STYLEABLE_120_INDEX_64 names its final slot, 2130969528. Adding or removing an id
     * before a slot moves every later constant for that array off the id it was meant to reach.
     */
    public static final int STYLEABLE_120_INDEX_16 = 16;

    public static final int STYLEABLE_26_INDEX_26 = 26;
    public static final int STYLEABLE_45_INDEX_4 = 4;
    public static final int STYLEABLE_68_INDEX_11 = 11;
    /**
     * STYLEABLE_76_INDEX_0 selects 16843958. STYLEABLE_77 differs from STYLEABLE_76 only in slot
     * 0, where it holds 16842804. So STYLEABLE_76_INDEX_1 and STYLEABLE_77_INDEX_1 both reach
     * 16844159, while the two slot-0 constants reach different ids.
     */
    public static final int STYLEABLE_76_INDEX_0 = 0;
    public static final int STYLEABLE_120_INDEX_17 = 17;

    public static final int STYLEABLE_26_INDEX_27 = 27;
    public static final int STYLEABLE_45_INDEX_5 = 5;
    public static final int STYLEABLE_68_INDEX_12 = 12;
    public static final int STYLEABLE_76_INDEX_1 = 1;
    /**
     * STYLEABLE_108_INDEX_0 selects 16843039. The constants for STYLEABLE_108 run 0 to 7 without a
     * gap, and the array holds eight ids, so each of its slots has a constant.
     */
    public static final int STYLEABLE_108_INDEX_0 = 0;
    public static final int STYLEABLE_120_INDEX_18 = 18;

    public static final int STYLEABLE_26_INDEX_28 = 28;
    public static final int STYLEABLE_45_INDEX_6 = 6;
    public static final int STYLEABLE_68_INDEX_13 = 13;
    public static final int STYLEABLE_76_INDEX_2 = 2;
    public static final int STYLEABLE_108_INDEX_1 = 1;
    public static final int STYLEABLE_120_INDEX_19 = 19;

    public static final int STYLEABLE_26_INDEX_29 = 29;
    public static final int STYLEABLE_45_INDEX_7 = 7;
    public static final int STYLEABLE_68_INDEX_14 = 14;
    public static final int STYLEABLE_108_INDEX_2 = 2;
    public static final int STYLEABLE_120_INDEX_20 = 20;

    public static final int STYLEABLE_26_INDEX_30 = 30;
    public static final int STYLEABLE_45_INDEX_8 = 8;
    public static final int STYLEABLE_68_INDEX_15 = 15;
    /**
     * STYLEABLE_77_INDEX_0 selects 16842804. That same id also opens STYLEABLE_16, STYLEABLE_17,
     * STYLEABLE_26, STYLEABLE_121 and STYLEABLE_123.
     */
    public static final int STYLEABLE_77_INDEX_0 = 0;
    public static final int STYLEABLE_108_INDEX_3 = 3;
    public static final int STYLEABLE_120_INDEX_21 = 21;

    public static final int STYLEABLE_26_INDEX_31 = 31;
    public static final int STYLEABLE_45_INDEX_9 = 9;
    public static final int STYLEABLE_68_INDEX_16 = 16;
    public static final int STYLEABLE_77_INDEX_1 = 1;
    public static final int STYLEABLE_108_INDEX_4 = 4;
    public static final int STYLEABLE_120_INDEX_22 = 22;

    /**
     * STYLEABLE_23_INDEX_0 selects 16843039. Constants for STYLEABLE_23 run from 0 to 16, while
     * the array holds 18 ids, so slot 17, which holds 2130969457, has no constant here.
     */
    public static final int STYLEABLE_23_INDEX_0 = 0;
    public static final int STYLEABLE_26_INDEX_32 = 32;
    public static final int STYLEABLE_45_INDEX_10 = 10;
    /**
     * STYLEABLE_68_INDEX_19 follows STYLEABLE_68_INDEX_16 with no 17 or 18. Those two slots of
     * STYLEABLE_68 hold 2130969454 and 2130969457, so 19 selects 2130969517 and 20 selects
     * 2130969518.
     */
    public static final int STYLEABLE_68_INDEX_19 = 19;
    public static final int STYLEABLE_77_INDEX_2 = 2;
    public static final int STYLEABLE_108_INDEX_5 = 5;
    public static final int STYLEABLE_120_INDEX_23 = 23;

    /**
     * STYLEABLE_23_INDEX_1 selects 16843840, the second of the two smaller-valued ids that open
     * STYLEABLE_23. Its larger-valued ids start at slot 2 with 2130968660.
     */
    public static final int STYLEABLE_23_INDEX_1 = 1;
    public static final int STYLEABLE_26_INDEX_33 = 33;
    public static final int STYLEABLE_45_INDEX_11 = 11;
    public static final int STYLEABLE_68_INDEX_20 = 20;
    public static final int STYLEABLE_108_INDEX_6 = 6;
    public static final int STYLEABLE_120_INDEX_24 = 24;

    public static final int STYLEABLE_23_INDEX_2 = 2;
    public static final int STYLEABLE_26_INDEX_34 = 34;
    public static final int STYLEABLE_45_INDEX_12 = 12;
    public static final int STYLEABLE_108_INDEX_7 = 7;
    public static final int STYLEABLE_120_INDEX_25 = 25;

    /**
     * STYLEABLE_23_INDEX_3 selects 2130968671. Slots 3 to 10 of STYLEABLE_23 hold 2130968671 to
     * 2130968679 but skip 2130968676, so from slot 8 on, the slot number and the id no longer
     * advance in step.
     */
    public static final int STYLEABLE_23_INDEX_3 = 3;
    public static final int STYLEABLE_26_INDEX_35 = 35;
    /**
     * STYLEABLE_45_INDEX_15 comes straight after STYLEABLE_45_INDEX_12. Slots 13 and 14 of
     * STYLEABLE_45 hold 2130969454 and 2130969457, so 15 selects 2130969468, and 16, the last
     * slot, selects 2130969683.
     */
    public static final int STYLEABLE_45_INDEX_15 = 15;
    /**
     * STYLEABLE_69_INDEX_0 selects 2130968739. STYLEABLE_69 shares 2130969451 and 2130969477 with
     * STYLEABLE_27, but holds them at slots 1 and 2 against slots 4 and 6 there. So
     * STYLEABLE_69_INDEX_1 and STYLEABLE_27_INDEX_4 reach the same id under different numbers.
     */
    public static final int STYLEABLE_69_INDEX_0 = 0;
    /**
     * STYLEABLE_79_INDEX_0 selects 2130969323. STYLEABLE_79 has three ids, and constants cover all
     * three slots.
     */
    public static final int STYLEABLE_79_INDEX_0 = 0;
    public static final int STYLEABLE_120_INDEX_26 = 26;

    public static final int STYLEABLE_23_INDEX_4 = 4;
    public static final int STYLEABLE_26_INDEX_36 = 36;
    public static final int STYLEABLE_45_INDEX_16 = 16;
    public static final int STYLEABLE_69_INDEX_1 = 1;
    public static final int STYLEABLE_79_INDEX_1 = 1;
    public static final int STYLEABLE_120_INDEX_27 = 27;

    public static final int STYLEABLE_23_INDEX_5 = 5;
    public static final int STYLEABLE_26_INDEX_37 = 37;
    public static final int STYLEABLE_69_INDEX_2 = 2;
    public static final int STYLEABLE_79_INDEX_2 = 2;
    public static final int STYLEABLE_120_INDEX_28 = 28;

    public static final int STYLEABLE_23_INDEX_6 = 6;
    /**
     * STYLEABLE_26_INDEX_39 follows STYLEABLE_26_INDEX_37 with no 38, the slot holding 2130969457.
     * Slot 2, holding 16842904, likewise has no constant, so the 42 slots of STYLEABLE_26 carry 40
     * constants.
     */
    public static final int STYLEABLE_26_INDEX_39 = 39;
    /**
     * STYLEABLE_46_INDEX_0 selects 2130968669, the only id in STYLEABLE_46. That id is also slot 0
     * of STYLEABLE_44, whose slot 1 adds 2130968670.
     */
    public static final int STYLEABLE_46_INDEX_0 = 0;
    public static final int STYLEABLE_120_INDEX_29 = 29;

    public static final int STYLEABLE_23_INDEX_7 = 7;
    public static final int STYLEABLE_26_INDEX_40 = 40;
    /**
     * Constants for STYLEABLE_70 begin at 1. Slot 0, holding 16843277, and slot 5, holding
     * 2130969330, have none. So STYLEABLE_70_INDEX_1 selects 2130968880, and the run continues 2,
     * 3, 4, 6, 7, 8, 9.
     */
    public static final int STYLEABLE_70_INDEX_1 = 1;
    public static final int STYLEABLE_120_INDEX_30 = 30;

    public static final int STYLEABLE_23_INDEX_8 = 8;
    public static final int STYLEABLE_26_INDEX_41 = 41;
    /**
     * STYLEABLE_47_INDEX_0 selects 2130969112, and STYLEABLE_47_INDEX_1 selects 2130969216,
     * covering both slots of that array.
     */
    public static final int STYLEABLE_47_INDEX_0 = 0;
    public static final int STYLEABLE_70_INDEX_2 = 2;
    public static final int STYLEABLE_120_INDEX_31 = 31;

    public static final int STYLEABLE_23_INDEX_9 = 9;
    public static final int STYLEABLE_47_INDEX_1 = 1;
    public static final int STYLEABLE_70_INDEX_3 = 3;
    public static final int STYLEABLE_120_INDEX_32 = 32;

    public static final int STYLEABLE_23_INDEX_10 = 10;
    /**
     * STYLEABLE_27_INDEX_0 selects 2130968740. Constants 0 to 6 cover all seven slots of
     * STYLEABLE_27, whose last id is 2130969477.
     */
    public static final int STYLEABLE_27_INDEX_0 = 0;
    public static final int STYLEABLE_70_INDEX_4 = 4;
    public static final int STYLEABLE_120_INDEX_33 = 33;

    public static final int STYLEABLE_23_INDEX_11 = 11;
    public static final int STYLEABLE_27_INDEX_1 = 1;
    /**
     * STYLEABLE_70_INDEX_6 comes after STYLEABLE_70_INDEX_4 with no 5 between them, and selects
     * 2130969414.
     */
    public static final int STYLEABLE_70_INDEX_6 = 6;
    public static final int STYLEABLE_120_INDEX_34 = 34;

    public static final int STYLEABLE_23_INDEX_12 = 12;
    public static final int STYLEABLE_27_INDEX_2 = 2;
    public static final int STYLEABLE_70_INDEX_7 = 7;
    public static final int STYLEABLE_120_INDEX_35 = 35;

    /**
     * STYLEABLE_23_INDEX_13 selects 2130969350. That id also sits at slot 1 of STYLEABLE_54 and at
     * slot 9 of STYLEABLE_21.
     */
    public static final int STYLEABLE_23_INDEX_13 = 13;
    public static final int STYLEABLE_27_INDEX_3 = 3;
    /**
     * STYLEABLE_50_INDEX_0 selects 16843017. STYLEABLE_50 has two smaller-valued ids followed by
     * 2130969023, and its constants cover slots 0 to 2.
     */
    public static final int STYLEABLE_50_INDEX_0 = 0;
    public static final int STYLEABLE_70_INDEX_8 = 8;
    /**
     * STYLEABLE_118_INDEX_0 selects 16842901. STYLEABLE_118 holds 16 ids, but its constants stop
     * at 14 and skip 11 and 13. So slots 11, 13 and 15 (16844165, 2130969020 and 2130969608) have
     * no constant.
     */
    public static final int STYLEABLE_118_INDEX_0 = 0;
    public static final int STYLEABLE_120_INDEX_36 = 36;

    public static final int STYLEABLE_23_INDEX_14 = 14;
    public static final int STYLEABLE_27_INDEX_4 = 4;
    public static final int STYLEABLE_50_INDEX_1 = 1;
    public static final int STYLEABLE_70_INDEX_9 = 9;
    public static final int STYLEABLE_118_INDEX_1 = 1;
    public static final int STYLEABLE_120_INDEX_37 = 37;

    public static final int STYLEABLE_23_INDEX_15 = 15;
    public static final int STYLEABLE_27_INDEX_5 = 5;
    public static final int STYLEABLE_50_INDEX_2 = 2;
    public static final int STYLEABLE_118_INDEX_2 = 2;
    public static final int STYLEABLE_120_INDEX_38 = 38;

    public static final int STYLEABLE_23_INDEX_16 = 16;
    public static final int STYLEABLE_27_INDEX_6 = 6;
    /**
     * STYLEABLE_71_INDEX_0 selects 16843191. The ids 16843191 to 16843194 occupy slots 0 to 3 of
     * STYLEABLE_71 but slots 1 to 4 of STYLEABLE_68. That one-place shift makes
     * STYLEABLE_71_INDEX_0 reach the same id as STYLEABLE_68_INDEX_1.
     */
    public static final int STYLEABLE_71_INDEX_0 = 0;
    public static final int STYLEABLE_118_INDEX_3 = 3;
    public static final int STYLEABLE_120_INDEX_39 = 39;

    public static final int STYLEABLE_71_INDEX_1 = 1;
    public static final int STYLEABLE_118_INDEX_4 = 4;
    public static final int STYLEABLE_120_INDEX_40 = 40;

    public static final int STYLEABLE_71_INDEX_2 = 2;
    public static final int STYLEABLE_118_INDEX_5 = 5;
    public static final int STYLEABLE_120_INDEX_41 = 41;

    /**
     * STYLEABLE_25_INDEX_3 is the only constant for STYLEABLE_25 and selects its slot 3,
     * 2130968716. The other twelve slots of that 13-entry array have no constant.
     */
    public static final int STYLEABLE_25_INDEX_3 = 3;
    /**
     * STYLEABLE_29_INDEX_0 selects 2130968779, and STYLEABLE_29_INDEX_1 selects 2130968782, the
     * two slots of that array.
     */
    public static final int STYLEABLE_29_INDEX_0 = 0;
    public static final int STYLEABLE_71_INDEX_3 = 3;
    public static final int STYLEABLE_118_INDEX_6 = 6;
    public static final int STYLEABLE_120_INDEX_42 = 42;

    public static final int STYLEABLE_29_INDEX_1 = 1;
    public static final int STYLEABLE_71_INDEX_4 = 4;
    public static final int STYLEABLE_118_INDEX_7 = 7;
    public static final int STYLEABLE_120_INDEX_43 = 43;

    public static final int STYLEABLE_26_INDEX_0 = 0;
    public static final int STYLEABLE_71_INDEX_5 = 5;
    public static final int STYLEABLE_118_INDEX_8 = 8;
    public static final int STYLEABLE_120_INDEX_44 = 44;

    public static final int STYLEABLE_26_INDEX_1 = 1;
    /**
     * STYLEABLE_30_INDEX_0 selects 2130968780. Slot 1 of STYLEABLE_30 holds 2130969258, the single
     * id of STYLEABLE_97. So STYLEABLE_30_INDEX_1 and STYLEABLE_97_INDEX_0 reach the same id from
     * different arrays.
     */
    public static final int STYLEABLE_30_INDEX_0 = 0;
    public static final int STYLEABLE_71_INDEX_6 = 6;
    public static final int STYLEABLE_118_INDEX_9 = 9;
    public static final int STYLEABLE_120_INDEX_45 = 45;

    public static final int STYLEABLE_26_INDEX_3 = 3;
    public static final int STYLEABLE_30_INDEX_1 = 1;
    public static final int STYLEABLE_71_INDEX_7 = 7;
    public static final int STYLEABLE_118_INDEX_10 = 10;
    public static final int STYLEABLE_120_INDEX_46 = 46;

    public static final int STYLEABLE_26_INDEX_4 = 4;
    public static final int STYLEABLE_30_INDEX_2 = 2;
    public static final int STYLEABLE_71_INDEX_8 = 8;
    /**
     * STYLEABLE_97_INDEX_0 is the only valid index into the one-entry STYLEABLE_97. Any other
     * number would throw ArrayIndexOutOfBoundsException when used on it.
     */
    public static final int STYLEABLE_97_INDEX_0 = 0;
    /**
     * STYLEABLE_118_INDEX_12 follows STYLEABLE_118_INDEX_10 with no 11, and selects 2130969010,
     * the first larger-valued id in STYLEABLE_118.
     */
    public static final int STYLEABLE_118_INDEX_12 = 12;
    public static final int STYLEABLE_120_INDEX_47 = 47;

    public static final int STYLEABLE_26_INDEX_5 = 5;
    public static final int STYLEABLE_71_INDEX_9 = 9;
    /**
     * STYLEABLE_118_INDEX_14 follows 12 with no 13, and selects 2130969573. It is the highest
     * constant for STYLEABLE_118, one short of that array's last slot, 15.
     */
    public static final int STYLEABLE_118_INDEX_14 = 14;
    public static final int STYLEABLE_120_INDEX_48 = 48;

    public static final int STYLEABLE_26_INDEX_6 = 6;
    public static final int STYLEABLE_120_INDEX_49 = 49;

    public static final int STYLEABLE_26_INDEX_7 = 7;
    /**
     * STYLEABLE_72_INDEX_0 selects 16843237, the only smaller-valued id in STYLEABLE_72. The same
     * id sits at slot 6 of STYLEABLE_26 and at slot 5 of STYLEABLE_68.
     */
    public static final int STYLEABLE_72_INDEX_0 = 0;
    /**
     * STYLEABLE_119_INDEX_0 selects 2130969606, the single id of STYLEABLE_119.
     */
    public static final int STYLEABLE_119_INDEX_0 = 0;
    public static final int STYLEABLE_120_INDEX_50 = 50;

    public static final int STYLEABLE_26_INDEX_8 = 8;
    public static final int STYLEABLE_72_INDEX_1 = 1;
    public static final int STYLEABLE_120_INDEX_51 = 51;

    public static final int STYLEABLE_26_INDEX_9 = 9;
    public static final int STYLEABLE_72_INDEX_2 = 2;
    /**
     * STYLEABLE_120_INDEX_0 selects 16842766, the first of five smaller-valued ids at slots 0 to 4
     * of STYLEABLE_120. Its larger-valued ids start at slot 5 with 2130968689.
     */
    public static final int STYLEABLE_120_INDEX_0 = 0;
    public static final int STYLEABLE_120_INDEX_52 = 52;

    /**
     * STYLEABLE_11_INDEX_0 selects 16842964, and constants 0 to 7 cover all eight slots of
     * STYLEABLE_11. Its slot 3, 2130968932, holds an id that STYLEABLE_45, STYLEABLE_68 and
     * STYLEABLE_108 also list at other slots.
     */
    public static final int STYLEABLE_11_INDEX_0 = 0;
    public static final int STYLEABLE_26_INDEX_10 = 10;
    public static final int STYLEABLE_72_INDEX_3 = 3;
    /**
     * STYLEABLE_102_INDEX_0 selects 2130968676, the single id of STYLEABLE_102. STYLEABLE_23 skips
     * that id within its run from 2130968671 to 2130968679.
     */
    public static final int STYLEABLE_102_INDEX_0 = 0;
    public static final int STYLEABLE_120_INDEX_1 = 1;
    public static final int STYLEABLE_120_INDEX_53 = 53;

    public static final int STYLEABLE_11_INDEX_1 = 1;
    public static final int STYLEABLE_26_INDEX_11 = 11;
    public static final int STYLEABLE_72_INDEX_4 = 4;
    public static final int STYLEABLE_120_INDEX_2 = 2;
    public static final int STYLEABLE_120_INDEX_54 = 54;

    public static final int STYLEABLE_11_INDEX_2 = 2;
    public static final int STYLEABLE_26_INDEX_12 = 12;
    public static final int STYLEABLE_72_INDEX_5 = 5;
    public static final int STYLEABLE_120_INDEX_3 = 3;
    /**
     * STYLEABLE_120_INDEX_57 follows STYLEABLE_120_INDEX_54 with no 55 or 56. Those slots hold
     * 2130969454 and 2130969457, the same pair left without constants in STYLEABLE_45,
     * STYLEABLE_68 and STYLEABLE_72. So 57 selects 2130969502.
     */
    public static final int STYLEABLE_120_INDEX_57 = 57;

    public static final int STYLEABLE_11_INDEX_3 = 3;
    public static final int STYLEABLE_26_INDEX_13 = 13;
    /**
     * STYLEABLE_67_INDEX_0 selects 16843296, the one id of STYLEABLE_67. The same id is slot 2 of
     * STYLEABLE_103.
     */
    public static final int STYLEABLE_67_INDEX_0 = 0;
    public static final int STYLEABLE_72_INDEX_6 = 6;
    /**
     * STYLEABLE_104_INDEX_0 selects 2130968848. STYLEABLE_104 holds 2130968848 to 2130968858
     * without 2130968853, so its slot 5 is 2130968854. Constants 0 to 9 cover all ten slots.
     */
    public static final int STYLEABLE_104_INDEX_0 = 0;
    public static final int STYLEABLE_120_INDEX_4 = 4;
    public static final int STYLEABLE_120_INDEX_58 = 58;

    public static final int STYLEABLE_11_INDEX_4 = 4;
    public static final int STYLEABLE_26_INDEX_14 = 14;
    /**
     * STYLEABLE_72_INDEX_10 follows STYLEABLE_72_INDEX_6 with no 7, 8 or 9, the slots holding
     * 2130969454, 2130969457 and 2130969511. So 10 selects 2130969517, and 11 selects 2130969518,
     * the array's last slot.
     */
    public static final int STYLEABLE_72_INDEX_10 = 10;
    public static final int STYLEABLE_104_INDEX_1 = 1;
    public static final int STYLEABLE_120_INDEX_5 = 5;
    public static final int STYLEABLE_120_INDEX_59 = 59;

    public static final int STYLEABLE_11_INDEX_5 = 5;
    public static final int STYLEABLE_26_INDEX_15 = 15;
    /**
     * STYLEABLE_68_INDEX_0 selects 16842964, the same id found at slot 0 of STYLEABLE_11,
     * STYLEABLE_91 and STYLEABLE_128.
     */
    public static final int STYLEABLE_68_INDEX_0 = 0;
    public static final int STYLEABLE_72_INDEX_11 = 11;
    public static final int STYLEABLE_104_INDEX_2 = 2;
    public static final int STYLEABLE_120_INDEX_6 = 6;
    public static final int STYLEABLE_120_INDEX_60 = 60;

    public static final int STYLEABLE_11_INDEX_6 = 6;
    public static final int STYLEABLE_26_INDEX_16 = 16;
    public static final int STYLEABLE_68_INDEX_1 = 1;
    public static final int STYLEABLE_104_INDEX_3 = 3;
    public static final int STYLEABLE_120_INDEX_7 = 7;
    public static final int STYLEABLE_120_INDEX_61 = 61;

    public static final int STYLEABLE_11_INDEX_7 = 7;
    public static final int STYLEABLE_26_INDEX_17 = 17;
    public static final int STYLEABLE_68_INDEX_2 = 2;
    /**
     * STYLEABLE_73_INDEX_0 selects 2130968713, and STYLEABLE_73_INDEX_1 selects 2130969684. The
     * latter id is also the single entry of STYLEABLE_115.
     */
    public static final int STYLEABLE_73_INDEX_0 = 0;
    public static final int STYLEABLE_104_INDEX_4 = 4;
    public static final int STYLEABLE_120_INDEX_8 = 8;
    public static final int STYLEABLE_120_INDEX_62 = 62;

    public static final int STYLEABLE_26_INDEX_18 = 18;
    public static final int STYLEABLE_68_INDEX_3 = 3;
    public static final int STYLEABLE_73_INDEX_1 = 1;
    public static final int STYLEABLE_104_INDEX_5 = 5;
    public static final int STYLEABLE_120_INDEX_9 = 9;
    public static final int STYLEABLE_120_INDEX_63 = 63;

    public static final int STYLEABLE_26_INDEX_19 = 19;
    /**
     * STYLEABLE_44_INDEX_0 selects 2130968669, and STYLEABLE_44_INDEX_1 selects 2130968670, the
     * two slots of STYLEABLE_44.
     */
    public static final int STYLEABLE_44_INDEX_0 = 0;
    public static final int STYLEABLE_68_INDEX_4 = 4;
    public static final int STYLEABLE_104_INDEX_6 = 6;
    public static final int STYLEABLE_120_INDEX_10 = 10;
    public static final int STYLEABLE_120_INDEX_64 = 64;

    /**
     * STYLEABLE_13_INDEX_0 selects 2130969208, and STYLEABLE_13_INDEX_1 selects the next id,
     * 2130969209, covering both slots.
     */
    public static final int STYLEABLE_13_INDEX_0 = 0;
    public static final int STYLEABLE_26_INDEX_20 = 20;
    public static final int STYLEABLE_44_INDEX_1 = 1;
    public static final int STYLEABLE_68_INDEX_5 = 5;
    /**
     * STYLEABLE_74_INDEX_0 selects 2130968713. STYLEABLE_74 lists the same two ids in the same
     * order as STYLEABLE_73, yet each is built from its own literal and keeps its own constants,
     * so an edit to one list does not carry over to the other.
     */
    public static final int STYLEABLE_74_INDEX_0 = 0;
    public static final int STYLEABLE_104_INDEX_7 = 7;
    public static final int STYLEABLE_120_INDEX_11 = 11;

    public static final int STYLEABLE_13_INDEX_1 = 1;
    public static final int STYLEABLE_26_INDEX_21 = 21;
    public static final int STYLEABLE_68_INDEX_6 = 6;
    public static final int STYLEABLE_74_INDEX_1 = 1;
    public static final int STYLEABLE_104_INDEX_8 = 8;
    public static final int STYLEABLE_120_INDEX_12 = 12;
    /**
     * STYLEABLE_121_INDEX_0 selects 16842804. Slots 1 and 2 of STYLEABLE_121 hold 2130968945 and
     * 2130968946, and constants cover all three slots.
     */
    public static final int STYLEABLE_121_INDEX_0 = 0;

    public static final int STYLEABLE_26_INDEX_22 = 22;
    public static final int STYLEABLE_45_INDEX_0 = 0;
    public static final int STYLEABLE_68_INDEX_7 = 7;
    public static final int STYLEABLE_104_INDEX_9 = 9;
    public static final int STYLEABLE_120_INDEX_13 = 13;
    public static final int STYLEABLE_121_INDEX_1 = 1;

    public static final int STYLEABLE_26_INDEX_23 = 23;
    public static final int STYLEABLE_45_INDEX_1 = 1;
    public static final int STYLEABLE_68_INDEX_8 = 8;
    /**
     * STYLEABLE_75_INDEX_0 selects 2130969454, and STYLEABLE_75_INDEX_1 selects 2130969457.
     * STYLEABLE_75 holds only that pair, which other arrays list at their own slots, such as 37
     * and 38 in STYLEABLE_26 or 16 and 17 in STYLEABLE_23.
     */
    public static final int STYLEABLE_75_INDEX_0 = 0;
    public static final int STYLEABLE_120_INDEX_14 = 14;
    public static final int STYLEABLE_121_INDEX_2 = 2;

    public static final int STYLEABLE_26_INDEX_24 = 24;
    public static final int STYLEABLE_45_INDEX_2 = 2;
    public static final int STYLEABLE_68_INDEX_9 = 9;
    public static final int STYLEABLE_75_INDEX_1 = 1;
    public static final int STYLEABLE_120_INDEX_15 = 15;

    /**
     * The numbered id arrays begin here, and the slot order of each literal is what any index into
     * it depends on. The final modifier fixes only the reference the field holds, not the
     * elements. STYLEABLE_1 holds 29 ids in increasing order. Its first two, 2130968651 and
     * 2130968658, also open STYLEABLE_5. Its run 2130968831 to 2130968836 at slots 3 to 8
     * reappears at slots 5 to 10 of STYLEABLE_122.
     */
    public static final int[] STYLEABLE_1 = new int[]{
            2130968651,
            2130968658,
            2130968659,
            2130968831,
            2130968832,
            2130968833,
            2130968834,
            2130968835,
            2130968836,
            2130968874,
            2130968902,
            2130968903,
            2130968932,
            2130969046,
            2130969053,
            2130969059,
            2130969060,
            2130969063,
            2130969083,
            2130969103,
            2130969233,
            2130969324,
            2130969385,
            2130969405,
            2130969406,
            2130969521,
            2130969525,
            2130969638,
            2130969650
    };
    /**
     * STYLEABLE_2 holds the single id 16842931, which also opens STYLEABLE_40 and STYLEABLE_62.
     */
    public static final int[] STYLEABLE_2 = new int[]{
            16842931
    };
    /**
     * STYLEABLE_3 holds the single id 16843071, the same value found at slot 0 of STYLEABLE_25 and
     * at slot 3 of STYLEABLE_120.
     */
    public static final int[] STYLEABLE_3 = new int[]{
            16843071
    };
    /**
     * STYLEABLE_4 has length 0. It can be iterated or have its length read, but indexing it with
     * any value, including 0, throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] STYLEABLE_4 = new int[0];
    /**
     * STYLEABLE_5 holds six ids in increasing order. Five of them also appear in STYLEABLE_1, but
     * at other slots; for example, 2130969650 is slot 5 here and slot 28 there.
     */
    public static final int[] STYLEABLE_5 = new int[]{
            2130968651,
            2130968658,
            2130968790,
            2130969046,
            2130969525,
            2130969650
    };
    /**
     * STYLEABLE_6 holds two larger-valued ids, 2130968959 at slot 0 and 2130969089 at slot 1.
     */
    public static final int[] STYLEABLE_6 = new int[]{
            2130968959,
            2130969089
    };
    /**
     * STYLEABLE_7 opens with the smaller-valued 16842994 and continues with seven larger-valued
     * ids. The id 16842994 reappears at slot 1 of STYLEABLE_116 and of STYLEABLE_130.
     */
    public static final int[] STYLEABLE_7 = new int[]{
            16842994,
            2130968708,
            2130968709,
            2130969222,
            2130969223,
            2130969319,
            2130969472,
            2130969474
    };
    /**
     * STYLEABLE_8 lists the same six ids in the same order as STYLEABLE_111, but the two are
     * separate arrays built from separate literals.
     */
    public static final int[] STYLEABLE_8 = new int[]{
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533
    };
    /**
     * STYLEABLE_9 holds 16842960 and 16843161. The id 16843161 is slot 1 here but slot 0 of
     * STYLEABLE_10 and STYLEABLE_112, another case where the position depends on the array.
     */
    public static final int[] STYLEABLE_9 = new int[]{
            16842960,
            16843161
    };
    /**
     * STYLEABLE_10 starts with 16843161 and adds 16843849 to 16843851 at slots 1 to 3, so slot k
     * for k from 1 to 3 is 16843848 plus k.
     */
    public static final int[] STYLEABLE_10 = new int[]{
            16843161,
            16843849,
            16843850,
            16843851
    };
    public static final int[] STYLEABLE_11 = new int[]{
            16842964,
            16843919,
            16844096,
            2130968932,
            2130968960,
            2130969212,
            2130969213,
            2130969515
    };
    public static final int[] STYLEABLE_12 = new int[]{
            2130969509,
            2130969510,
            2130969512,
            2130969513
    };
    public static final int[] STYLEABLE_13 = new int[]{
            2130969208,
            2130969209
    };
    public static final int[] STYLEABLE_14 = new int[]{
            16843033,
            2130969498,
            2130969636,
            2130969637
    };
    public static final int[] STYLEABLE_15 = new int[]{
            16843074,
            2130969632,
            2130969633,
            2130969634
    };
    /**
     * STYLEABLE_16 holds seven smaller-valued ids starting with 16842804. Its slots 1 to 4 hold
     * the consecutive ids 16843117 to 16843120.
     */
    public static final int[] STYLEABLE_16 = new int[]{
            16842804,
            16843117,
            16843118,
            16843119,
            16843120,
            16843666,
            16843667
    };
    /**
     * STYLEABLE_17 starts with 16842804 like STYLEABLE_16, then switches to larger-valued ids. It
     * contains 2130969010, 2130969020, 2130969573 and 2130969608, the four ids that close
     * STYLEABLE_118, with 2130969128 and 2130969215 between them here.
     */
    public static final int[] STYLEABLE_17 = new int[]{
            16842804,
            2130968645,
            2130968646,
            2130968647,
            2130968648,
            2130968649,
            2130968914,
            2130968915,
            2130968916,
            2130968917,
            2130968919,
            2130968920,
            2130968921,
            2130968922,
            2130968935,
            2130968986,
            2130969010,
            2130969020,
            2130969128,
            2130969215,
            2130969573,
            2130969608
    };
    /**
     * STYLEABLE_18 is the longest array here at 127 ids. Two smaller-valued ones, 16842839 and
     * 16842926, come first, followed by 125 larger-valued ones in increasing order. Counting from
     * 0, slot 2 is 2130968579, the first larger-valued id.
     */
    public static final int[] STYLEABLE_18 = new int[]{
            16842839,
            16842926,
            2130968579,
            2130968580,
            2130968581,
            2130968582,
            2130968583,
            2130968584,
            2130968585,
            2130968586,
            2130968587,
            2130968588,
            2130968589,
            2130968590,
            2130968591,
            2130968593,
            2130968594,
            2130968595,
            2130968596,
            2130968597,
            2130968598,
            2130968599,
            2130968600,
            2130968601,
            2130968602,
            2130968603,
            2130968604,
            2130968605,
            2130968606,
            2130968607,
            2130968608,
            2130968609,
            2130968610,
            2130968611,
            2130968616,
            2130968619,
            2130968620,
            2130968621,
            2130968622,
            2130968644,
            2130968684,
            2130968701,
            2130968702,
            2130968703,
            2130968704,
            2130968705,
            2130968711,
            2130968712,
            2130968738,
            2130968747,
            2130968798,
            2130968799,
            2130968800,
            2130968801,
            2130968802,
            2130968803,
            2130968804,
            2130968812,
            2130968813,
            2130968820,
            2130968846,
            2130968893,
            2130968898,
            2130968899,
            2130968907,
            2130968909,
            2130968924,
            2130968925,
            2130968928,
            2130968929,
            2130968931,
            2130969059,
            2130969077,
            2130969218,
            2130969219,
            2130969220,
            2130969221,
            2130969224,
            2130969225,
            2130969226,
            2130969227,
            2130969228,
            2130969229,
            2130969230,
            2130969231,
            2130969232,
            2130969355,
            2130969356,
            2130969357,
            2130969384,
            2130969386,
            2130969413,
            2130969415,
            2130969416,
            2130969417,
            2130969442,
            2130969447,
            2130969449,
            2130969450,
            2130969485,
            2130969486,
            2130969537,
            2130969584,
            2130969586,
            2130969587,
            2130969588,
            2130969590,
            2130969591,
            2130969592,
            2130969593,
            2130969602,
            2130969603,
            2130969652,
            2130969653,
            2130969654,
            2130969655,
            2130969688,
            2130969703,
            2130969704,
            2130969705,
            2130969706,
            2130969707,
            2130969708,
            2130969709,
            2130969710,
            2130969711,
            2130969712
    };
    public static final int[] STYLEABLE_19 = new int[]{
            2130968652,
            2130968662,
            2130968664,
            2130969061,
            2130969266,
            2130969332,
            2130969687
    };
    /**
     * STYLEABLE_20 opens with the smaller-valued 16843065, followed by eight larger-valued ids
     * from 2130969051 to 2130969667.
     */
    public static final int[] STYLEABLE_20 = new int[]{
            16843065,
            2130969051,
            2130969084,
            2130969280,
            2130969461,
            2130969463,
            2130969662,
            2130969665,
            2130969667
    };
    /**
     * STYLEABLE_21 holds eleven ids. Its slots 2 to 6 hold 2130968972 to 2130968976 consecutively,
     * so slot k there is 2130968970 plus k. Slots 8 to 10 repeat the ids at slots 12 to 14 of
     * STYLEABLE_23.
     */
    public static final int[] STYLEABLE_21 = new int[]{
            2130968660,
            2130968932,
            2130968972,
            2130968973,
            2130968974,
            2130968975,
            2130968976,
            2130969054,
            2130969348,
            2130969350,
            2130969351
    };
    public static final int[] STYLEABLE_22 = new int[]{
            2130969098
    };
    /**
     * STYLEABLE_23 holds 18 ids, and its constants cover slots 0 to 16. The last two slots hold
     * 2130969454 and 2130969457, the pair that makes up the whole of STYLEABLE_75.
     */
    public static final int[] STYLEABLE_23 = new int[]{
            16843039,
            16843840,
            2130968660,
            2130968671,
            2130968672,
            2130968673,
            2130968674,
            2130968675,
            2130968677,
            2130968678,
            2130968679,
            2130969027,
            2130969348,
            2130969350,
            2130969351,
            2130969354,
            2130969454,
            2130969457
    };
    public static final int[] STYLEABLE_24 = new int[]{
            2130968628
    };
    public static final int[] STYLEABLE_25 = new int[]{
            16843071,
            16843072,
            2130968715,
            2130968716,
            2130968717,
            2130968719,
            2130968720,
            2130968721,
            2130968837,
            2130968838,
            2130968840,
            2130968841,
            2130968843
    };
    /**
     * STYLEABLE_26 holds 42 ids: seven smaller-valued ones at slots 0 to 6, then 35 larger-valued
     * ones. Its constants name every slot except 2 and 38. For example, slot 7 is 2130968741 and
     * slot 41 is 2130969613.
     */
    public static final int[] STYLEABLE_26 = new int[]{
            16842804,
            16842901,
            16842904,
            16842923,
            16843039,
            16843087,
            16843237,
            2130968741,
            2130968742,
            2130968745,
            2130968746,
            2130968748,
            2130968749,
            2130968750,
            2130968752,
            2130968753,
            2130968754,
            2130968755,
            2130968756,
            2130968757,
            2130968758,
            2130968763,
            2130968764,
            2130968765,
            2130968767,
            2130968783,
            2130968784,
            2130968785,
            2130968786,
            2130968787,
            2130968788,
            2130968789,
            2130968947,
            2130969052,
            2130969064,
            2130969069,
            2130969429,
            2130969454,
            2130969457,
            2130969468,
            2130969604,
            2130969613
    };
    public static final int[] STYLEABLE_27 = new int[]{
            2130968740,
            2130968759,
            2130968760,
            2130968761,
            2130969451,
            2130969475,
            2130969477
    };
    public static final int[] STYLEABLE_28 = new int[]{
            2130969085,
            2130969087,
            2130969088
    };
    public static final int[] STYLEABLE_29 = new int[]{
            2130968779,
            2130968782
    };
    public static final int[] STYLEABLE_30 = new int[]{
            2130968780,
            2130969258,
            2130969452
    };
    public static final int[] STYLEABLE_31 = new int[]{
            2130968794,
            2130968795,
            2130968844,
            2130968962,
            2130968963,
            2130968964,
            2130968965,
            2130968966,
            2130968967,
            2130968968,
            2130968971,
            2130969022,
            2130969270,
            2130969437,
            2130969439,
            2130969516,
            2130969638,
            2130969640,
            2130969641,
            2130969651
    };
    public static final int[] STYLEABLE_32 = new int[]{
            2130969138,
            2130969139
    };
    public static final int[] STYLEABLE_33 = new int[]{
            16843173,
            16843551,
            16844359,
            2130968629,
            2130969124
    };
    public static final int[] STYLEABLE_34 = new int[]{
            16843015,
            2130968706,
            2130968713,
            2130968714
    };
    /**
     * STYLEABLE_35, STYLEABLE_36, STYLEABLE_38 and STYLEABLE_60 share a long run of ids from
     * 2130969140 upward, but not identically. STYLEABLE_38 lacks 2130969158 and 2130969181, and
     * STYLEABLE_60 lacks 2130969174, all of which STYLEABLE_35 lists. The same id therefore sits
     * at different slots in each, so a slot number taken from one cannot be used on another.
     */
    public static final int[] STYLEABLE_35 = new int[]{
            16842948,
            16842960,
            16842972,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843701,
            16843702,
            16843770,
            16843840,
            2130968633,
            2130968634,
            2130968666,
            2130968667,
            2130968668,
            2130968733,
            2130968826,
            2130968827,
            2130968913,
            2130968990,
            2130968991,
            2130968992,
            2130968993,
            2130968994,
            2130968995,
            2130968996,
            2130968997,
            2130968998,
            2130968999,
            2130969000,
            2130969001,
            2130969002,
            2130969004,
            2130969005,
            2130969006,
            2130969007,
            2130969008,
            2130969042,
            2130969140,
            2130969141,
            2130969142,
            2130969143,
            2130969144,
            2130969145,
            2130969146,
            2130969147,
            2130969148,
            2130969149,
            2130969150,
            2130969151,
            2130969152,
            2130969153,
            2130969154,
            2130969155,
            2130969156,
            2130969157,
            2130969158,
            2130969159,
            2130969160,
            2130969161,
            2130969162,
            2130969163,
            2130969164,
            2130969165,
            2130969166,
            2130969167,
            2130969168,
            2130969169,
            2130969170,
            2130969171,
            2130969172,
            2130969173,
            2130969174,
            2130969175,
            2130969176,
            2130969177,
            2130969178,
            2130969179,
            2130969180,
            2130969181,
            2130969182,
            2130969183,
            2130969184,
            2130969185,
            2130969187,
            2130969188,
            2130969192,
            2130969193,
            2130969194,
            2130969195,
            2130969196,
            2130969197,
            2130969198,
            2130969201,
            2130969211,
            2130969313,
            2130969314,
            2130969363,
            2130969371,
            2130969377,
            2130969407,
            2130969408,
            2130969409,
            2130969670,
            2130969672,
            2130969674,
            2130969693
    };
    /**
     * STYLEABLE_36 holds 115 ids in increasing order: 25 smaller-valued ones at slots 0 to 24,
     * followed by 90 larger-valued ones starting with 2130968666 at slot 25.
     */
    public static final int[] STYLEABLE_36 = new int[]{
            16842948,
            16842965,
            16842966,
            16842967,
            16842968,
            16842969,
            16842972,
            16842996,
            16842997,
            16842998,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843699,
            16843700,
            16843701,
            16843702,
            16843840,
            16844091,
            16844092,
            2130968666,
            2130968667,
            2130968668,
            2130968733,
            2130968771,
            2130968772,
            2130968773,
            2130968774,
            2130968775,
            2130968823,
            2130968826,
            2130968827,
            2130968990,
            2130968991,
            2130968992,
            2130968993,
            2130968994,
            2130968995,
            2130968996,
            2130968997,
            2130968998,
            2130968999,
            2130969000,
            2130969001,
            2130969002,
            2130969004,
            2130969005,
            2130969006,
            2130969007,
            2130969008,
            2130969042,
            2130969131,
            2130969140,
            2130969141,
            2130969142,
            2130969143,
            2130969144,
            2130969145,
            2130969146,
            2130969147,
            2130969148,
            2130969149,
            2130969150,
            2130969151,
            2130969152,
            2130969153,
            2130969154,
            2130969155,
            2130969156,
            2130969157,
            2130969158,
            2130969159,
            2130969160,
            2130969161,
            2130969162,
            2130969163,
            2130969164,
            2130969165,
            2130969166,
            2130969167,
            2130969168,
            2130969169,
            2130969170,
            2130969171,
            2130969172,
            2130969173,
            2130969174,
            2130969175,
            2130969176,
            2130969177,
            2130969178,
            2130969179,
            2130969180,
            2130969181,
            2130969182,
            2130969183,
            2130969184,
            2130969185,
            2130969187,
            2130969188,
            2130969192,
            2130969193,
            2130969194,
            2130969195,
            2130969196,
            2130969197,
            2130969198,
            2130969201,
            2130969206,
            2130969211
    };
    public static final int[] STYLEABLE_37 = new int[]{
            2130968829,
            2130969376
    };
    /**
     * STYLEABLE_38 holds 123 ids. Besides the gaps it has against STYLEABLE_35, it adds ids absent
     * there, such as 16843189, 16843190, 2130968822, 2130968891 and 2130969507. This shifts later
     * slots relative to STYLEABLE_35.
     */
    public static final int[] STYLEABLE_38 = new int[]{
            16842948,
            16842960,
            16842972,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843189,
            16843190,
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843701,
            16843702,
            16843770,
            16843840,
            2130968633,
            2130968634,
            2130968666,
            2130968667,
            2130968668,
            2130968733,
            2130968822,
            2130968826,
            2130968827,
            2130968891,
            2130968913,
            2130968990,
            2130968991,
            2130968992,
            2130968993,
            2130968994,
            2130968995,
            2130968996,
            2130968997,
            2130968998,
            2130968999,
            2130969000,
            2130969001,
            2130969002,
            2130969004,
            2130969005,
            2130969006,
            2130969007,
            2130969008,
            2130969042,
            2130969140,
            2130969141,
            2130969142,
            2130969143,
            2130969144,
            2130969145,
            2130969146,
            2130969147,
            2130969148,
            2130969149,
            2130969150,
            2130969151,
            2130969152,
            2130969153,
            2130969154,
            2130969155,
            2130969156,
            2130969157,
            2130969159,
            2130969160,
            2130969161,
            2130969162,
            2130969163,
            2130969164,
            2130969165,
            2130969166,
            2130969167,
            2130969168,
            2130969169,
            2130969170,
            2130969171,
            2130969172,
            2130969173,
            2130969174,
            2130969175,
            2130969176,
            2130969177,
            2130969178,
            2130969179,
            2130969180,
            2130969182,
            2130969183,
            2130969184,
            2130969185,
            2130969187,
            2130969188,
            2130969192,
            2130969193,
            2130969194,
            2130969195,
            2130969196,
            2130969197,
            2130969198,
            2130969201,
            2130969211,
            2130969313,
            2130969314,
            2130969363,
            2130969371,
            2130969377,
            2130969409,
            2130969507,
            2130969672,
            2130969674
    };
    public static final int[] STYLEABLE_39 = new int[]{
            2130969123,
            2130969514
    };
    public static final int[] STYLEABLE_40 = new int[]{
            16842931,
            2130969135,
            2130969136,
            2130969137,
            2130969186,
            2130969199,
            2130969200
    };
    /**
     * STYLEABLE_41 holds eleven ids. Slots 1 to 6 hold 2130968868 to 2130968873, so slot k there
     * is 2130968867 plus k. 2130968874 is skipped, so slot 7 is 2130968875.
     */
    public static final int[] STYLEABLE_41 = new int[]{
            2130968642,
            2130968868,
            2130968869,
            2130968870,
            2130968871,
            2130968872,
            2130968873,
            2130968875,
            2130968876,
            2130968877,
            2130969276
    };
    public static final int[] STYLEABLE_42 = new int[]{
            2130968640,
            2130968641,
            2130968665,
            2130968797,
            2130968918,
            2130969026,
            2130969484,
            2130969620
    };
    public static final int[] STYLEABLE_43 = new int[]{
            2130968793,
            2130968932,
            2130968969,
            2130969052,
            2130969468,
            2130969473
    };
    public static final int[] STYLEABLE_44 = new int[]{
            2130968669,
            2130968670
    };
    /**
     * STYLEABLE_45 holds 17 ids: 16842766 at slot 0, then 16 larger-valued ids. Its constants
     * cover all slots except 13 and 14.
     */
    public static final int[] STYLEABLE_45 = new int[]{
            16842766,
            2130968660,
            2130968661,
            2130968683,
            2130968932,
            2130968947,
            2130968977,
            2130968978,
            2130969052,
            2130969062,
            2130969268,
            2130969403,
            2130969429,
            2130969454,
            2130969457,
            2130969468,
            2130969683
    };
    public static final int[] STYLEABLE_46 = new int[]{
            2130968669
    };
    public static final int[] STYLEABLE_47 = new int[]{
            2130969112,
            2130969216
    };
    /**
     * STYLEABLE_48 holds eight consecutive ids, so slot k is 2130969011 plus k. For example, slot
     * 7 is 2130969018.
     */
    public static final int[] STYLEABLE_48 = new int[]{
            2130969011,
            2130969012,
            2130969013,
            2130969014,
            2130969015,
            2130969016,
            2130969017,
            2130969018
    };
    public static final int[] STYLEABLE_49 = new int[]{
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130969009,
            2130969019,
            2130969020,
            2130969021,
            2130969679
    };
    public static final int[] STYLEABLE_50 = new int[]{
            16843017,
            16843264,
            2130969023
    };
    public static final int[] STYLEABLE_51 = new int[]{
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051
    };
    public static final int[] STYLEABLE_52 = new int[]{
            16843173,
            16844052
    };
    public static final int[] STYLEABLE_53 = new int[]{
            2130968631,
            2130968680,
            2130968700,
            2130968845,
            2130968865,
            2130969078,
            2130969079,
            2130969080,
            2130969081,
            2130969346,
            2130969431,
            2130969432,
            2130969434,
            2130969695
    };
    /**
     * STYLEABLE_54 holds the same four ids, in the same order, as slots 12 to 15 of STYLEABLE_23.
     * So slot k here matches slot k plus 12 there.
     */
    public static final int[] STYLEABLE_54 = new int[]{
            2130969348,
            2130969350,
            2130969351,
            2130969354
    };
    /**
     * STYLEABLE_55 opens with ten consecutive ids, so slot k for k from 0 to 9 is 16843551 plus k.
     * STYLEABLE_56 and STYLEABLE_58 keep 16843551 but drop 16843552 and 16843553, so their slot 1
     * is 16843554.
     */
    public static final int[] STYLEABLE_55 = new int[]{
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130968867,
            2130969025,
            2130969313,
            2130969315,
            2130969670,
            2130969672,
            2130969674
    };
    /**
     * STYLEABLE_56 and STYLEABLE_58 both hold 21 ids and agree on slots 0 to 15. From slot 16 they
     * diverge: STYLEABLE_56 holds 2130969697 to 2130969701 and STYLEABLE_58 holds 2130969696 to
     * 2130969700. So slot 16 gives 2130969697 here and 2130969696 there.
     */
    public static final int[] STYLEABLE_56 = new int[]{
            16843551,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130968867,
            2130969025,
            2130969313,
            2130969315,
            2130969672,
            2130969674,
            2130969697,
            2130969698,
            2130969699,
            2130969700,
            2130969701
    };
    public static final int[] STYLEABLE_57 = new int[]{
            2130968867,
            2130968913,
            2130969025,
            2130969121,
            2130969315,
            2130969363,
            2130969365,
            2130969366,
            2130969367,
            2130969368,
            2130969478,
            2130969672
    };
    public static final int[] STYLEABLE_58 = new int[]{
            16843551,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130968867,
            2130969025,
            2130969313,
            2130969315,
            2130969672,
            2130969674,
            2130969696,
            2130969697,
            2130969698,
            2130969699,
            2130969700
    };
    public static final int[] STYLEABLE_59 = new int[]{
            2130969025,
            2130969315,
            2130969316,
            2130969317,
            2130969334,
            2130969336,
            2130969337,
            2130969676,
            2130969677,
            2130969678,
            2130969690,
            2130969691,
            2130969692
    };
    public static final int[] STYLEABLE_60 = new int[]{
            16842948,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843701,
            16843702,
            2130968666,
            2130968667,
            2130968668,
            2130968733,
            2130968826,
            2130968827,
            2130969042,
            2130969140,
            2130969141,
            2130969142,
            2130969143,
            2130969144,
            2130969145,
            2130969146,
            2130969147,
            2130969148,
            2130969149,
            2130969150,
            2130969151,
            2130969152,
            2130969153,
            2130969154,
            2130969155,
            2130969156,
            2130969157,
            2130969158,
            2130969159,
            2130969160,
            2130969161,
            2130969162,
            2130969163,
            2130969164,
            2130969165,
            2130969166,
            2130969167,
            2130969168,
            2130969169,
            2130969170,
            2130969171,
            2130969172,
            2130969173,
            2130969175,
            2130969176,
            2130969177,
            2130969178,
            2130969179,
            2130969180,
            2130969181,
            2130969182,
            2130969183,
            2130969184,
            2130969185,
            2130969187,
            2130969188,
            2130969192,
            2130969193,
            2130969194,
            2130969195,
            2130969196,
            2130969197,
            2130969198,
            2130969201,
            2130969211,
            2130969267,
            2130969272,
            2130969279,
            2130969283
    };
    public static final int[] STYLEABLE_61 = new int[]{
            16842927,
            16842948,
            16843046,
            16843047,
            16843048,
            2130968903,
            2130968908,
            2130969273,
            2130969467
    };
    public static final int[] STYLEABLE_62 = new int[]{
            16842931,
            16842996,
            16842997,
            16843137
    };
    public static final int[] STYLEABLE_63 = new int[]{
            2130969082,
            2130969086
    };
    public static final int[] STYLEABLE_64 = new int[]{
            16843436,
            16843437
    };
    /**
     * STYLEABLE_65 holds four consecutive ids, so slot k is 2130968653 plus k.
     */
    public static final int[] STYLEABLE_65 = new int[]{
            2130968653,
            2130968654,
            2130968655,
            2130968656
    };
    /**
     * STYLEABLE_66 holds five consecutive ids, so slot k is 2130969235 plus k, ending with
     * 2130969239 at slot 4.
     */
    public static final int[] STYLEABLE_66 = new int[]{
            2130969235,
            2130969236,
            2130969237,
            2130969238,
            2130969239
    };
    public static final int[] STYLEABLE_67 = new int[]{
            16843296
    };
    /**
     * STYLEABLE_68 holds 21 ids. Its constants cover slots 0 to 16 and 19 to 20, leaving out 17
     * and 18.
     */
    public static final int[] STYLEABLE_68 = new int[]{
            16842964,
            16843191,
            16843192,
            16843193,
            16843194,
            16843237,
            2130968660,
            2130968661,
            2130968853,
            2130968932,
            2130969063,
            2130969065,
            2130969066,
            2130969067,
            2130969070,
            2130969071,
            2130969429,
            2130969454,
            2130969457,
            2130969517,
            2130969518
    };
    public static final int[] STYLEABLE_69 = new int[]{
            2130968739,
            2130969451,
            2130969477
    };
    /**
     * STYLEABLE_70 holds ten ids. 16843277 at slot 0 is its only smaller-valued id, and the
     * consecutive tail 2130969717 to 2130969719 fills slots 7 to 9.
     */
    public static final int[] STYLEABLE_70 = new int[]{
            16843277,
            2130968880,
            2130968881,
            2130968882,
            2130968883,
            2130969330,
            2130969414,
            2130969717,
            2130969718,
            2130969719
    };
    /**
     * STYLEABLE_71 holds ten ids, with constants for every slot from 0 to 9. Slot 9 is 2130969118,
     * an id that STYLEABLE_89 and STYLEABLE_91 also list.
     */
    public static final int[] STYLEABLE_71 = new int[]{
            16843191,
            16843192,
            16843193,
            16843194,
            2130969096,
            2130969105,
            2130969106,
            2130969113,
            2130969114,
            2130969118
    };
    /**
     * STYLEABLE_72 holds twelve ids. The constants skip slots 7, 8 and 9, so slots 10 and 11 are
     * reached directly after slot 6.
     */
    public static final int[] STYLEABLE_72 = new int[]{
            16843237,
            2130968718,
            2130968741,
            2130968743,
            2130968744,
            2130968745,
            2130969429,
            2130969454,
            2130969457,
            2130969511,
            2130969517,
            2130969518
    };
    /**
     * STYLEABLE_73 and STYLEABLE_74 both hold 2130968713 then 2130969684, so index 1 of either
     * yields 2130969684.
     */
    public static final int[] STYLEABLE_73 = new int[]{
            2130968713,
            2130969684
    };
    public static final int[] STYLEABLE_74 = new int[]{
            2130968713,
            2130969684
    };
    public static final int[] STYLEABLE_75 = new int[]{
            2130969454,
            2130969457
    };
    /**
     * STYLEABLE_76 and STYLEABLE_77 share slots 1 and 2 (16844159 and 2130969215) and differ only
     * at slot 0.
     */
    public static final int[] STYLEABLE_76 = new int[]{
            16843958,
            16844159,
            2130969215
    };
    public static final int[] STYLEABLE_77 = new int[]{
            16842804,
            16844159,
            2130969215
    };
    public static final int[] STYLEABLE_78 = new int[]{
            2130968781,
            2130969122
    };
    public static final int[] STYLEABLE_79 = new int[]{
            2130969323,
            2130969522,
            2130969639
    };
    public static final int[] STYLEABLE_80 = new int[]{
            16842766,
            16842960,
            16843156,
            16843230,
            16843231,
            16843232
    };
    public static final int[] STYLEABLE_81 = new int[]{
            16842754,
            16842766,
            16842960,
            16843014,
            16843156,
            16843230,
            16843231,
            16843233,
            16843234,
            16843235,
            16843236,
            16843237,
            16843375,
            2130968592,
            2130968612,
            2130968614,
            2130968630,
            2130968830,
            2130969070,
            2130969071,
            2130969333,
            2130969462,
            2130969657
    };
    public static final int[] STYLEABLE_82 = new int[]{
            16842926,
            16843052,
            16843053,
            16843054,
            16843055,
            16843056,
            16843057,
            2130969402,
            2130969519
    };
    /**
     * STYLEABLE_83 holds six consecutive ids, so slot k is 2130969284 plus k.
     */
    public static final int[] STYLEABLE_83 = new int[]{
            2130969284,
            2130969285,
            2130969286,
            2130969287,
            2130969288,
            2130969289
    };
    public static final int[] STYLEABLE_84 = new int[]{
            2130968633,
            2130968634,
            2130968913,
            2130969312,
            2130969314,
            2130969363,
            2130969407,
            2130969408,
            2130969409,
            2130969672
    };
    public static final int[] STYLEABLE_85 = new int[]{
            2130969335,
            2130969338
    };
    public static final int[] STYLEABLE_86 = new int[]{
            2130968637,
            2130968866,
            2130969131,
            2130969290,
            2130969313,
            2130969469
    };
    public static final int[] STYLEABLE_87 = new int[]{
            2130968884,
            2130969132
    };
    public static final int[] STYLEABLE_88 = new int[]{
            2130969570,
            2130969571,
            2130969572
    };
    public static final int[] STYLEABLE_89 = new int[]{
            2130968660,
            2130968932,
            2130969095,
            2130969100,
            2130969101,
            2130969104,
            2130969116,
            2130969117,
            2130969118,
            2130969127,
            2130969274
    };
    public static final int[] STYLEABLE_90 = new int[]{
            2130969045,
            2130969275
    };
    public static final int[] STYLEABLE_91 = new int[]{
            16842964,
            16842973,
            16843039,
            2130968932,
            2130969045,
            2130969095,
            2130969097,
            2130969099,
            2130969100,
            2130969101,
            2130969102,
            2130969105,
            2130969106,
            2130969107,
            2130969108,
            2130969109,
            2130969110,
            2130969111,
            2130969115,
            2130969118,
            2130969274,
            2130969454,
            2130969457
    };
    public static final int[] STYLEABLE_92 = new int[]{
            2130968778,
            2130969568
    };
    public static final int[] STYLEABLE_93 = new int[]{
            2130968643,
            2130968910,
            2130968911,
            2130968912,
            2130969214,
            2130969263,
            2130969271,
            2130969318,
            2130969328,
            2130969340,
            2130969430,
            2130969493,
            2130969494,
            2130969495,
            2130969496,
            2130969497,
            2130969658,
            2130969659,
            2130969660
    };
    public static final int[] STYLEABLE_94 = new int[]{
            16843126,
            16843465,
            2130969345
    };
    public static final int[] STYLEABLE_95 = new int[]{
            2130969508
    };
    public static final int[] STYLEABLE_96 = new int[]{
            16842972,
            16843551,
            2130969174,
            2130969313,
            2130969693
    };
    public static final int[] STYLEABLE_97 = new int[]{
            2130969258
    };
    public static final int[] STYLEABLE_98 = new int[]{
            2130969281,
            2130969686
    };
    public static final int[] STYLEABLE_99 = new int[]{
            2130969347,
            2130969353
    };
    public static final int[] STYLEABLE_100 = new int[]{
            16842948,
            16842987,
            16842993,
            2130968979,
            2130968980,
            2130968981,
            2130968982,
            2130968983,
            2130969133,
            2130969428,
            2130969483,
            2130969499
    };
    public static final int[] STYLEABLE_101 = new int[]{
            2130969091
    };
    public static final int[] STYLEABLE_102 = new int[]{
            2130968676
    };
    public static final int[] STYLEABLE_103 = new int[]{
            16842970,
            16843039,
            16843296,
            16843364,
            2130968783,
            2130968821,
            2130968885,
            2130969029,
            2130969072,
            2130969130,
            2130969410,
            2130969411,
            2130969440,
            2130969441,
            2130969520,
            2130969529,
            2130969694
    };
    /**
     * STYLEABLE_104 leaves 2130968853 out of an otherwise consecutive run. Slots 0 to 4 are
     * 2130968848 plus k, and slots 5 to 9 are 2130968849 plus k.
     */
    public static final int[] STYLEABLE_104 = new int[]{
            2130968848,
            2130968849,
            2130968850,
            2130968851,
            2130968852,
            2130968854,
            2130968855,
            2130968856,
            2130968857,
            2130968858
    };
    public static final int[] STYLEABLE_105 = new int[]{
            2130968837,
            2130968838,
            2130968839,
            2130968840,
            2130968841,
            2130968842,
            2130968843,
            2130969454,
            2130969457,
            2130969517,
            2130969518
    };
    public static final int[] STYLEABLE_106 = new int[]{
            16842766,
            16842788,
            16843078,
            16843486,
            16843487,
            2130969043,
            2130969044,
            2130969125,
            2130969126,
            2130969621,
            2130969622,
            2130969623,
            2130969624,
            2130969625,
            2130969629,
            2130969630,
            2130969631,
            2130969635,
            2130969662,
            2130969663,
            2130969664,
            2130969666
    };
    public static final int[] STYLEABLE_107 = new int[]{
            2130969480,
            2130969481,
            2130969482
    };
    public static final int[] STYLEABLE_108 = new int[]{
            16843039,
            2130968613,
            2130968635,
            2130968657,
            2130968660,
            2130968661,
            2130968932,
            2130969264
    };
    public static final int[] STYLEABLE_109 = new int[]{
            16842930,
            16843126,
            16843131,
            16843362,
            2130969385
    };
    public static final int[] STYLEABLE_110 = new int[]{
            16842960,
            2130968828
    };
    public static final int[] STYLEABLE_111 = new int[]{
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533
    };
    public static final int[] STYLEABLE_112 = new int[]{
            16843161
    };
    public static final int[] STYLEABLE_113 = new int[]{
            2130968886
    };
    public static final int[] STYLEABLE_114 = new int[]{
            16843044,
            16843045,
            16843074,
            2130969471,
            2130969492,
            2130969533,
            2130969534,
            2130969538,
            2130969626,
            2130969627,
            2130969628,
            2130969661,
            2130969668,
            2130969669
    };
    public static final int[] STYLEABLE_115 = new int[]{
            2130969684
    };
    public static final int[] STYLEABLE_116 = new int[]{
            16842754,
            16842994,
            16843087
    };
    /**
     * STYLEABLE_117 holds 26 ids with 2130969564 left out. Slots 0 to 22 are 2130969541 plus k,
     * and slots 23 to 25 are 2130969542 plus k; for example, slot 23 is 2130969565.
     */
    public static final int[] STYLEABLE_117 = new int[]{
            2130969541,
            2130969542,
            2130969543,
            2130969544,
            2130969545,
            2130969546,
            2130969547,
            2130969548,
            2130969549,
            2130969550,
            2130969551,
            2130969552,
            2130969553,
            2130969554,
            2130969555,
            2130969556,
            2130969557,
            2130969558,
            2130969559,
            2130969560,
            2130969561,
            2130969562,
            2130969563,
            2130969565,
            2130969566,
            2130969567
    };
    /**
     * STYLEABLE_118 holds 16 ids: twelve smaller-valued ones at slots 0 to 11, then four
     * larger-valued ones at slots 12 to 15. Constants exist for slots 0 to 10, 12 and 14.
     */
    public static final int[] STYLEABLE_118 = new int[]{
            16842901,
            16842902,
            16842903,
            16842904,
            16842906,
            16842907,
            16843105,
            16843106,
            16843107,
            16843108,
            16843692,
            16844165,
            2130969010,
            2130969020,
            2130969573,
            2130969608
    };
    public static final int[] STYLEABLE_119 = new int[]{
            2130969606
    };
    /**
     * STYLEABLE_120 holds 65 ids in increasing order. Its constants run 0 to 64, with only 55 and
     * 56 absent. For example, slot 16 is 2130968859 and slot 35 is 2130968961.
     */
    public static final int[] STYLEABLE_120 = new int[]{
            16842766,
            16842906,
            16843039,
            16843071,
            16843088,
            2130968689,
            2130968690,
            2130968691,
            2130968692,
            2130968693,
            2130968694,
            2130968695,
            2130968696,
            2130968697,
            2130968698,
            2130968699,
            2130968859,
            2130968860,
            2130968861,
            2130968862,
            2130968863,
            2130968864,
            2130968939,
            2130968940,
            2130968941,
            2130968942,
            2130968943,
            2130968944,
            2130968951,
            2130968952,
            2130968953,
            2130968954,
            2130968955,
            2130968956,
            2130968957,
            2130968961,
            2130969047,
            2130969048,
            2130969049,
            2130969050,
            2130969055,
            2130969056,
            2130969057,
            2130969058,
            2130969358,
            2130969359,
            2130969360,
            2130969361,
            2130969362,
            2130969373,
            2130969374,
            2130969375,
            2130969399,
            2130969400,
            2130969401,
            2130969454,
            2130969457,
            2130969502,
            2130969503,
            2130969504,
            2130969505,
            2130969506,
            2130969526,
            2130969527,
            2130969528
    };
    /**
     * STYLEABLE_121 holds three ids with a constant for each slot. The consecutive ids 2130968945
     * and 2130968946 sit at slots 1 and 2.
     */
    public static final int[] STYLEABLE_121 = new int[]{
            16842804,
            2130968945,
            2130968946
    };
    /**
     * STYLEABLE_122 holds 30 ids. Slots 22 to 29 hold 2130969642 to 2130969649 without a break, so
     * slot k there is 2130969620 plus k.
     */
    public static final int[] STYLEABLE_122 = new int[]{
            16842927,
            16843072,
            2130968707,
            2130968791,
            2130968792,
            2130968831,
            2130968832,
            2130968833,
            2130968834,
            2130968835,
            2130968836,
            2130969233,
            2130969234,
            2130969265,
            2130969274,
            2130969321,
            2130969322,
            2130969385,
            2130969521,
            2130969523,
            2130969524,
            2130969638,
            2130969642,
            2130969643,
            2130969644,
            2130969645,
            2130969646,
            2130969647,
            2130969648,
            2130969649
    };
    public static final int[] STYLEABLE_123 = new int[]{
            16842804,
            16842965,
            16842998,
            16843071,
            16843072,
            16843087,
            2130968660
    };
    /**
     * STYLEABLE_124 holds twelve ids. Its first nine run consecutively, so slot k for k from 0 to
     * 8 is 16843552 plus k.
     */
    public static final int[] STYLEABLE_124 = new int[]{
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130969670
    };
    public static final int[] STYLEABLE_125 = new int[]{
            16842960,
            2130968650,
            2130968824,
            2130968825,
            2130968927,
            2130969132,
            2130969310,
            2130969363,
            2130969500,
            2130969671,
            2130969673
    };
    /**
     * STYLEABLE_126 holds 2130968828 at slot 0, then four consecutive ids, so slot k for k from 1
     * to 4 is 2130969422 plus k.
     */
    public static final int[] STYLEABLE_126 = new int[]{
            2130968828,
            2130969423,
            2130969424,
            2130969425,
            2130969426
    };
    public static final int[] STYLEABLE_127 = new int[]{
            16842752,
            16842970,
            2130969349,
            2130969352,
            2130969618
    };
    public static final int[] STYLEABLE_128 = new int[]{
            16842964,
            2130968660,
            2130968661
    };
    /**
     * STYLEABLE_129 holds the single id 16842948, which is also slot 0 of STYLEABLE_35,
     * STYLEABLE_36, STYLEABLE_38 and STYLEABLE_60.
     */
    public static final int[] STYLEABLE_129 = new int[]{
            16842948
    };
    /**
     * STYLEABLE_130 closes the list with three smaller-valued ids. The last two, 16842994 and
     * 16842995, are consecutive, at slots 1 and 2.
     */
    public static final int[] STYLEABLE_130 = new int[]{
            16842960,
            16842994,
            16842995
    };

}
