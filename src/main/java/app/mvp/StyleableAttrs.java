/*
 * Holds fixed tables of integer attribute ids, one public static final int array per field, for
 * code that reads styled attributes. The class has no methods, so a caller picks a table and reads
 * its entries by position. Adding, removing or reordering an id shifts every later index, and any
 * code that reads a table by index depends on that order. Many tables repeat values from others,
 * and several are empty. The final modifier fixes only which array each field names; the elements
 * stay writable, so a store into any of them changes that table for every reader.
 */
package app.mvp;

/**
 * Attribute id arrays used when reading styled attributes.
 */
public final class StyleableAttrs {
  /**
   * Six ids in ascending order. The third and fourth, 2130969733 and 2130969738, are also the last
   * two entries of attrsJ2, so a change to either id has to be made in both tables.
   */
  public static final int[] attrsA = {
    2130969470,
    2130969474,
    2130969733,
    2130969738,
    2130969751,
    2130969755
  };
  /**
   * Empty table: passing it requests no attributes, and reading any position, even 0, throws
   * ArrayIndexOutOfBoundsException. Every other table declared with no entries behaves the same
   * way.
   */
  public static final int[] attrsB = {
  };
  /**
   * Its only id, 16842931, is also the first entry of attrsD0 and of attrsUT0, so position 0 gives
   * the same id in all three tables.
   */
  public static final int[] attrsC = {
    16842931
  };
  public static final int[] attrsD = {
    16843071
  };
  public static final int[] attrsE = {
  };
  /**
   * Six ids in ascending order with gaps between them, so an entry's position cannot be worked out
   * from its value.
   */
  public static final int[] attrsF = {
    2130968885,
    2130968899,
    2130969079,
    2130969427,
    2130970044,
    2130970213
  };
  public static final int[] attrsG = {
    2130969322,
    2130969476
  };
  /**
   * 16842755 at index 0 is also index 0 of attrsZ0, attrsUA0 and attrsUO1, and it is the only
   * entry of attrsH0 and attrsUB0. The rest ascend from 2130968578.
   */
  public static final int[] attrsH = {
    16842755,
    2130968578,
    2130969215,
    2130969216,
    2130970095
  };
  public static final int[] attrsI = {
  };
  /**
   * One id, then a run of four consecutive ids from 2130969742 to 2130969745. The last of these,
   * 2130969745, is also index 0 of attrsK2U.
   */
  public static final int[] attrsJ = {
    2130969630,
    2130969742,
    2130969743,
    2130969744,
    2130969745
  };
  /**
   * Holds the same six values in the same order as attrsR2U, but the two are separate array
   * objects, so a store into one leaves the other unchanged.
   */
  public static final int[] attrsK = {
    16843036,
    16843156,
    16843157,
    16843158,
    16843532,
    16843533
  };
  /**
   * 16843161 at index 1 here is index 0 of attrsM and the only entry of attrsS2U, so the same id
   * sits at different positions depending on the table.
   */
  public static final int[] attrsL = {
    16842960,
    16843161
  };
  public static final int[] attrsM = {
    16843161,
    16843849,
    16843850,
    16843851
  };
  public static final int[] attrsN = {
  };
  public static final int[] attrsO = {
    2130970019,
    2130970020,
    2130970022,
    2130970023
  };
  public static final int[] attrsP = {
    2130969615,
    2130969616,
    2130969617
  };
  public static final int[] attrsQ = {
  };
  public static final int[] attrsR = {
    16843033,
    2130970009,
    2130970196,
    2130970197
  };
  public static final int[] attrsS = {
    16843074,
    2130970190,
    2130970191,
    2130970192
  };
  public static final int[] attrsT = {
    16842804,
    16843117,
    16843118,
    16843119,
    16843120,
    16843666,
    16843667
  };
  public static final int[] attrsU = {
  };
  public static final int[] attrsV = {
  };
  /**
   * The largest table, with 226 ids. It starts with 2130968645, then runs unbroken from 2130968647
   * to 2130968871 (871 − 647 + 1 = 225 entries), giving 1 + 225 = 226. For index i of 1 or more
   * the value is 2130968646 + i: index 1 gives 2130968647 and index 225 gives 2130968871. The one
   * value skipped after index 0, 2130968646, is index 0 of attrsF0.
   */
  public static final int[] attrsW = {
    2130968645,
    2130968647,
    2130968648,
    2130968649,
    2130968650,
    2130968651,
    2130968652,
    2130968653,
    2130968654,
    2130968655,
    2130968656,
    2130968657,
    2130968658,
    2130968659,
    2130968660,
    2130968661,
    2130968662,
    2130968663,
    2130968664,
    2130968665,
    2130968666,
    2130968667,
    2130968668,
    2130968669,
    2130968670,
    2130968671,
    2130968672,
    2130968673,
    2130968674,
    2130968675,
    2130968676,
    2130968677,
    2130968678,
    2130968679,
    2130968680,
    2130968681,
    2130968682,
    2130968683,
    2130968684,
    2130968685,
    2130968686,
    2130968687,
    2130968688,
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
    2130968700,
    2130968701,
    2130968702,
    2130968703,
    2130968704,
    2130968705,
    2130968706,
    2130968707,
    2130968708,
    2130968709,
    2130968710,
    2130968711,
    2130968712,
    2130968713,
    2130968714,
    2130968715,
    2130968716,
    2130968717,
    2130968718,
    2130968719,
    2130968720,
    2130968721,
    2130968722,
    2130968723,
    2130968724,
    2130968725,
    2130968726,
    2130968727,
    2130968728,
    2130968729,
    2130968730,
    2130968731,
    2130968732,
    2130968733,
    2130968734,
    2130968735,
    2130968736,
    2130968737,
    2130968738,
    2130968739,
    2130968740,
    2130968741,
    2130968742,
    2130968743,
    2130968744,
    2130968745,
    2130968746,
    2130968747,
    2130968748,
    2130968749,
    2130968750,
    2130968751,
    2130968752,
    2130968753,
    2130968754,
    2130968755,
    2130968756,
    2130968757,
    2130968758,
    2130968759,
    2130968760,
    2130968761,
    2130968762,
    2130968763,
    2130968764,
    2130968765,
    2130968766,
    2130968767,
    2130968768,
    2130968769,
    2130968770,
    2130968771,
    2130968772,
    2130968773,
    2130968774,
    2130968775,
    2130968776,
    2130968777,
    2130968778,
    2130968779,
    2130968780,
    2130968781,
    2130968782,
    2130968783,
    2130968784,
    2130968785,
    2130968786,
    2130968787,
    2130968788,
    2130968789,
    2130968790,
    2130968791,
    2130968792,
    2130968793,
    2130968794,
    2130968795,
    2130968796,
    2130968797,
    2130968798,
    2130968799,
    2130968800,
    2130968801,
    2130968802,
    2130968803,
    2130968804,
    2130968805,
    2130968806,
    2130968807,
    2130968808,
    2130968809,
    2130968810,
    2130968811,
    2130968812,
    2130968813,
    2130968814,
    2130968815,
    2130968816,
    2130968817,
    2130968818,
    2130968819,
    2130968820,
    2130968821,
    2130968822,
    2130968823,
    2130968824,
    2130968825,
    2130968826,
    2130968827,
    2130968828,
    2130968829,
    2130968830,
    2130968831,
    2130968832,
    2130968833,
    2130968834,
    2130968835,
    2130968836,
    2130968837,
    2130968838,
    2130968839,
    2130968840,
    2130968841,
    2130968842,
    2130968843,
    2130968844,
    2130968845,
    2130968846,
    2130968847,
    2130968848,
    2130968849,
    2130968850,
    2130968851,
    2130968852,
    2130968853,
    2130968854,
    2130968855,
    2130968856,
    2130968857,
    2130968858,
    2130968859,
    2130968860,
    2130968861,
    2130968862,
    2130968863,
    2130968864,
    2130968865,
    2130968866,
    2130968867,
    2130968868,
    2130968869,
    2130968870,
    2130968871
  };
  /**
   * Two ids. The smaller one comes first, matching the ascending order used by the other mixed
   * tables.
   */
  public static final int[] attrsX = {
    16843534,
    2130969958
  };
  public static final int[] attrsY = {
  };
  public static final int[] attrsZ = {
  };
  public static final int[] attrsUA = {
  };
  public static final int[] attrsUB = {
    16843072,
    2130969489
  };
  public static final int[] attrsUC = {
  };
  public static final int[] attrsUD = {
    2130968634
  };
  public static final int[] attrsUE = {
    2130969906,
    2130969972
  };
  public static final int[] attrsUF = {
    2130969484,
    2130969520
  };
  public static final int[] attrsUG = {
  };
  /**
   * Ten consecutive ids, so index i holds 2130968999 + i. Index 0 gives 2130968999 and index 9
   * gives 2130969008.
   */
  public static final int[] attrsUH = {
    2130968999,
    2130969000,
    2130969001,
    2130969002,
    2130969003,
    2130969004,
    2130969005,
    2130969006,
    2130969007,
    2130969008
  };
  /**
   * Three small ids come first and three larger ones follow, so the larger ids start at index 3.
   */
  public static final int[] attrsUI = {
    16843247,
    16843248,
    16843249,
    2130969241,
    2130970052,
    2130970053
  };
  public static final int[] attrsUJ = {
    16843016,
    2130969019,
    2130969020,
    2130969021
  };
  public static final int[] attrsUK = {
  };
  /**
   * Seven ascending ids. 2130969962 and 2130969993 are also in attrsO1, at index 1 and index 2,
   * while here they sit at index 4 and index 6.
   */
  public static final int[] attrsUL = {
    2130969025,
    2130969047,
    2130969048,
    2130969049,
    2130969962,
    2130969991,
    2130969993
  };
  /**
   * The tables attrsUU0 (2130969468, 2130969472), attrsA (2130969470, 2130969474), this one
   * (2130969471, 2130969473, 2130969475) and attrsG (2130969476) take ids from that narrow range
   * without sharing any of them.
   */
  public static final int[] attrsUM = {
    2130969471,
    2130969473,
    2130969475
  };
  public static final int[] attrsUN = {
    2130969068,
    2130969071
  };
  public static final int[] attrsUO = {
    2130969069,
    2130969720,
    2130969963
  };
  public static final int[] attrsUP = {
  };
  public static final int[] attrsUQ = {
    2130969545,
    2130969546
  };
  public static final int[] attrsUR = {
    16843173,
    16843551,
    16844359,
    2130968635,
    2130969519
  };
  /**
   * A subset of attrsH2U that drops 2130969176 through 2130969179. As a result, 2130969181 is at
   * index 1 here but at index 5 there.
   */
  public static final int[] attrsUS = {
    2130969175,
    2130969181,
    2130969182,
    2130969183,
    2130969184,
    2130969185
  };
  public static final int[] attrsUT = {
  };
  public static final int[] attrsUU = {
  };
  /**
   * 16843015 comes first, then three larger ids. 2130968977 at index 2 also appears in attrsP0,
   * attrsS1 and attrsU1.
   */
  public static final int[] attrsUV = {
    16843015,
    2130968966,
    2130968977,
    2130968978
  };
  public static final int[] attrsUW = {
  };
  public static final int[] attrsUX = {
  };
  public static final int[] attrsUY = {
    2130969912,
    2130969913,
    2130969914,
    2130969915
  };
  public static final int[] attrsUZ = {
    2130969144,
    2130969868
  };
  public static final int[] attrsA0 = {
  };
  public static final int[] attrsB0 = {
  };
  public static final int[] attrsC0 = {
    2130969518,
    2130970024
  };
  /**
   * 16842931 at index 0 is shared with attrsC and attrsUT0. The six larger ids after it ascend,
   * with a run of three from 2130969542 to 2130969544.
   */
  public static final int[] attrsD0 = {
    16842931,
    2130969542,
    2130969543,
    2130969544,
    2130969593,
    2130969606,
    2130969607
  };
  public static final int[] attrsE0 = {
  };
  /**
   * 2130968646 at index 0 is the one value missing from the consecutive run at the start of
   * attrsW.
   */
  public static final int[] attrsF0 = {
    2130968646,
    2130970152
  };
  public static final int[] attrsG0 = {
    2130969213,
    2130970220,
    2130970292
  };
  public static final int[] attrsH0 = {
    16842755
  };
  public static final int[] attrsI0 = {
  };
  public static final int[] attrsJ0 = {
  };
  public static final int[] attrsK0 = {
  };
  public static final int[] attrsL0 = {
    2130969293
  };
  public static final int[] attrsM0 = {
    2130970262
  };
  /**
   * 2130969293 at index 1 is also the only entry of attrsL0 and the last entry, index 7, of
   * attrsC2.
   */
  public static final int[] attrsN0 = {
    2130969082,
    2130969293,
    2130969333,
    2130969433,
    2130969981,
    2130969987
  };
  /**
   * 2130968920 at index 0 is also the only entry of attrsU0.
   */
  public static final int[] attrsO0 = {
    2130968920,
    2130968921
  };
  public static final int[] attrsP0 = {
    2130968967,
    2130968976,
    2130968977
  };
  public static final int[] attrsQ0 = {
    2130969272,
    2130969273,
    2130969277,
    2130969280
  };
  public static final int[] attrsR0 = {
  };
  public static final int[] attrsS0 = {
  };
  public static final int[] attrsT0 = {
  };
  public static final int[] attrsU0 = {
    2130968920
  };
  public static final int[] attrsV0 = {
    2130969506,
    2130969628
  };
  public static final int[] attrsW0 = {
    2130969389,
    2130969390,
    2130969391,
    2130969392,
    2130969393,
    2130969394,
    2130969395
  };
  public static final int[] attrsX0 = {
  };
  public static final int[] attrsY0 = {
    16843017,
    16843264,
    2130969401
  };
  /**
   * attrsUA0 is this table without its middle entry. So 16842961 sits at index 2 here but at index
   * 1 in attrsUA0.
   */
  public static final int[] attrsZ0 = {
    16842755,
    16842960,
    16842961
  };
  public static final int[] attrsUA0 = {
    16842755,
    16842961
  };
  public static final int[] attrsUB0 = {
    16842755
  };
  public static final int[] attrsUC0 = {
  };
  public static final int[] attrsUD0 = {
  };
  public static final int[] attrsUE0 = {
    16843173,
    16844052
  };
  /**
   * 2130968932 and 2130969424 appear in this table and also in attrsUQ0, attrsU2U and attrsW2U.
   * 2130969424 is the only entry of attrsV2U.
   */
  public static final int[] attrsUF0 = {
    2130968932,
    2130969420,
    2130969421,
    2130969423,
    2130969424
  };
  public static final int[] attrsUG0 = {
  };
  public static final int[] attrsUH0 = {
    2130969679,
    2130969680,
    2130969681,
    2130969841,
    2130969843,
    2130969844,
    2130969847
  };
  public static final int[] attrsUI0 = {
  };
  public static final int[] attrsUJ0 = {
  };
  public static final int[] attrsUK0 = {
  };
  public static final int[] attrsUL0 = {
  };
  public static final int[] attrsUM0 = {
  };
  public static final int[] attrsUN0 = {
  };
  public static final int[] attrsUO0 = {
  };
  public static final int[] attrsUP0 = {
  };
  public static final int[] attrsUQ0 = {
    2130968932,
    2130969399,
    2130969424
  };
  public static final int[] attrsUR0 = {
  };
  public static final int[] attrsUS0 = {
  };
  public static final int[] attrsUT0 = {
    16842931,
    16842996,
    16842997,
    16843137
  };
  public static final int[] attrsUU0 = {
    2130969468,
    2130969472
  };
  /**
   * This table, attrsUW0 and attrsUX0 hold the same seven ids in the same order. Each is its own
   * array, so a change to one must be repeated in the others to keep them equal.
   */
  public static final int[] attrsUV0 = {
    2130968579,
    2130968592,
    2130968595,
    2130968620,
    2130969674,
    2130969675,
    2130970169
  };
  public static final int[] attrsUW0 = {
    2130968579,
    2130968592,
    2130968595,
    2130968620,
    2130969674,
    2130969675,
    2130970169
  };
  public static final int[] attrsUX0 = {
    2130968579,
    2130968592,
    2130968595,
    2130968620,
    2130969674,
    2130969675,
    2130970169
  };
  public static final int[] attrsUY0 = {
    2130968939,
    2130969056,
    2130969057
  };
  public static final int[] attrsUZ0 = {
    2130969254
  };
  public static final int[] attrsA1 = {
  };
  public static final int[] attrsB1 = {
  };
  public static final int[] attrsC1 = {
    16843436,
    16843437
  };
  /**
   * attrsUM1 holds the first four entries of this table. The fifth, 2130970262, is also the only
   * entry of attrsM0.
   */
  public static final int[] attrsD1 = {
    16842930,
    16843256,
    2130969311,
    2130969312,
    2130970262
  };
  /**
   * Holds the same four ids in the same order as attrsF1. The two are separate array objects.
   */
  public static final int[] attrsE1 = {
    2130969522,
    2130969524,
    2130969525,
    2130969526
  };
  public static final int[] attrsF1 = {
    2130969522,
    2130969524,
    2130969525,
    2130969526
  };
  public static final int[] attrsG1 = {
    2130969058,
    2130969461,
    2130969462
  };
  public static final int[] attrsH1 = {
    2130969648,
    2130969652,
    2130970099,
    2130970171
  };
  /**
   * Nineteen consecutive ids, so index i holds 2130969655 + i. Index 18 gives 2130969673, the last
   * entry.
   */
  public static final int[] attrsI1 = {
    2130969655,
    2130969656,
    2130969657,
    2130969658,
    2130969659,
    2130969660,
    2130969661,
    2130969662,
    2130969663,
    2130969664,
    2130969665,
    2130969666,
    2130969667,
    2130969668,
    2130969669,
    2130969670,
    2130969671,
    2130969672,
    2130969673
  };
  public static final int[] attrsJ1 = {
  };
  public static final int[] attrsK1 = {
    2130968889,
    2130968890,
    2130968891,
    2130968892
  };
  public static final int[] attrsL1 = {
    2130969689,
    2130969690,
    2130969691,
    2130969692,
    2130969693,
    2130969694
  };
  public static final int[] attrsM1 = {
    16843296,
    2130969988,
    2130969989
  };
  public static final int[] attrsN1 = {
  };
  public static final int[] attrsO1 = {
    2130969024,
    2130969962,
    2130969993
  };
  public static final int[] attrsP1 = {
  };
  public static final int[] attrsQ1 = {
  };
  public static final int[] attrsR1 = {
  };
  public static final int[] attrsS1 = {
    2130968977,
    2130969010,
    2130970261
  };
  public static final int[] attrsT1 = {
    2130969244,
    2130969251,
    2130969252,
    2130969255,
    2130969531
  };
  public static final int[] attrsU1 = {
    2130968977,
    2130970261
  };
  public static final int[] attrsV1 = {
    2130969967,
    2130969970
  };
  /**
   * Eighteen consecutive ids, so index i holds 2130969791 + i. Index 17 gives 2130969808.
   */
  public static final int[] attrsW1 = {
    2130969791,
    2130969792,
    2130969793,
    2130969794,
    2130969795,
    2130969796,
    2130969797,
    2130969798,
    2130969799,
    2130969800,
    2130969801,
    2130969802,
    2130969803,
    2130969804,
    2130969805,
    2130969806,
    2130969807,
    2130969808
  };
  /**
   * attrsY1 differs from this table only at index 0: it holds 16842804 where this one holds
   * 16843958. Index 1 and index 2 match in both.
   */
  public static final int[] attrsX1 = {
    16843958,
    16844159,
    2130969627
  };
  public static final int[] attrsY1 = {
    16842804,
    16844159,
    2130969627
  };
  public static final int[] attrsZ1 = {
    2130969070,
    2130969517
  };
  public static final int[] attrsUA1 = {
    2130969649,
    2130969651,
    2130969813,
    2130970040,
    2130970200
  };
  public static final int[] attrsUB1 = {
    16842766,
    16842960,
    16843156,
    16843230,
    16843231,
    16843232
  };
  public static final int[] attrsUC1 = {
  };
  public static final int[] attrsUD1 = {
  };
  public static final int[] attrsUE1 = {
    2130969756,
    2130969757,
    2130969758,
    2130969759,
    2130969760,
    2130969761
  };
  public static final int[] attrsUF1 = {
  };
  public static final int[] attrsUG1 = {
    2130969774,
    2130969775,
    2130969776,
    2130969777,
    2130969778,
    2130969779,
    2130969780,
    2130969781
  };
  public static final int[] attrsUH1 = {
    2130969829,
    2130969832
  };
  public static final int[] attrsUI1 = {
  };
  public static final int[] attrsUJ1 = {
    2130968644,
    2130969201,
    2130969538,
    2130969762,
    2130969785,
    2130969982
  };
  public static final int[] attrsUK1 = {
    2130969221,
    2130969539
  };
  public static final int[] attrsUL1 = {
    2130970096,
    2130970097,
    2130970098
  };
  public static final int[] attrsUM1 = {
    16842930,
    16843256,
    2130969311,
    2130969312
  };
  public static final int[] attrsUN1 = {
  };
  public static final int[] attrsUO1 = {
    16842755,
    16843245,
    2130968873,
    2130969821
  };
  public static final int[] attrsUP1 = {
    16844014,
    2130968578,
    2130969749,
    2130970259
  };
  public static final int[] attrsUQ1 = {
    2130970012
  };
  public static final int[] attrsUR1 = {
    2130969810
  };
  public static final int[] attrsUS1 = {
    2130969222
  };
  public static final int[] attrsUT1 = {
    2130969415
  };
  public static final int[] attrsUU1 = {
    16843093,
    16843097,
    16843173,
    2130969678,
    2130969967
  };
  public static final int[] attrsUV1 = {
  };
  public static final int[] attrsUW1 = {
    2130969422,
    2130969494,
    2130969741,
    2130969841,
    2130969847
  };
  public static final int[] attrsUX1 = {
  };
  public static final int[] attrsUY1 = {
    16842753,
    16842960
  };
  public static final int[] attrsUZ1 = {
    2130969067,
    2130970094
  };
  public static final int[] attrsA2 = {
  };
  public static final int[] attrsB2 = {
    2130969187,
    2130969188,
    2130969189,
    2130969190,
    2130969191,
    2130969192,
    2130969193
  };
  public static final int[] attrsC2 = {
    2130968909,
    2130968910,
    2130968911,
    2130968912,
    2130968913,
    2130968914,
    2130968915,
    2130969293
  };
  public static final int[] attrsD2 = {
    16843126,
    16843465,
    2130969838
  };
  public static final int[] attrsE2 = {
    2130970018
  };
  public static final int[] attrsF2 = {
  };
  /**
   * Holds the same four ids in the same order as attrsH2.
   */
  public static final int[] attrsG2 = {
    16842994,
    16843049,
    16843050,
    2130968632
  };
  public static final int[] attrsH2 = {
    16842994,
    16843049,
    16843050,
    2130968632
  };
  public static final int[] attrsI2 = {
    16843239,
    2130969477,
    2130969836
  };
  public static final int[] attrsJ2 = {
    16843039,
    16843040,
    2130969733,
    2130969738
  };
  public static final int[] attrsK2 = {
  };
  public static final int[] attrsL2 = {
    2130969888,
    2130970046
  };
  /**
   * attrsN2 shares 2130968968, 2130968976, 2130968979 and 2130970100 with this table. In their
   * place it has 2130968944 and 2130969896 instead of 2130969897 and 2130969924. Because
   * 2130968944 sorts first there, each shared id sits one index later in attrsN2 than here.
   */
  public static final int[] attrsM2 = {
    2130968968,
    2130968976,
    2130968979,
    2130969897,
    2130969924,
    2130970100
  };
  public static final int[] attrsN2 = {
    2130968944,
    2130968968,
    2130968976,
    2130968979,
    2130969896,
    2130970100
  };
  /**
   * attrsP2 is this table without 2130969009 and 2130970221. attrsC2U is attrsP2 without
   * 2130969674. Each shared id's index therefore falls as entries drop out: 2130969945 is at index
   * 4 here, index 3 in attrsP2 and index 2 in attrsC2U.
   */
  public static final int[] attrsO2 = {
    2130968896,
    2130969009,
    2130969426,
    2130969674,
    2130969945,
    2130970221
  };
  public static final int[] attrsP2 = {
    2130968896,
    2130969426,
    2130969674,
    2130969945
  };
  public static final int[] attrsQ2 = {
    16842901,
    16842904,
    16842964,
    16843087,
    16843692,
    2130970054
  };
  public static final int[] attrsR2 = {
    2130968620,
    2130969436,
    2130969447,
    2130970041,
    2130970210
  };
  public static final int[] attrsS2 = {
    16842972,
    16843551,
    2130969581,
    2130969785,
    2130970272
  };
  public static final int[] attrsT2 = {
    2130969720
  };
  public static final int[] attrsU2 = {
    2130969753,
    2130970264
  };
  public static final int[] attrsV2 = {
    2130969840,
    2130969846
  };
  public static final int[] attrsW2 = {
  };
  /**
   * Three consecutive ids, so index i holds 2130969917 + i.
   */
  public static final int[] attrsX2 = {
    2130969917,
    2130969918,
    2130969919
  };
  public static final int[] attrsY2 = {
    2130969479
  };
  public static final int[] attrsZ2 = {
    2130968927
  };
  public static final int[] attrsA2U = {
  };
  public static final int[] attrsB2U = {
    2130969943,
    2130969944,
    2130969960
  };
  public static final int[] attrsC2U = {
    2130968896,
    2130969426,
    2130969945
  };
  public static final int[] attrsD2U = {
    16842994,
    16843062,
    2130968624,
    2130969750,
    2130969946,
    2130969984,
    2130970258
  };
  public static final int[] attrsE2U = {
  };
  /**
   * Two ids, 2130969926 and 2130969927, then a run of eight from 2130969949 to 2130969956. So for
   * index i of 2 or more the value is 2130969947 + i: index 2 gives 2130969949 and index 9 gives
   * 2130969956.
   */
  public static final int[] attrsF2U = {
    2130969926,
    2130969927,
    2130969949,
    2130969950,
    2130969951,
    2130969952,
    2130969953,
    2130969954,
    2130969955,
    2130969956
  };
  /**
   * Six consecutive ids, so index i holds 2130969012 + i. Index 5 gives 2130969017.
   */
  public static final int[] attrsG2U = {
    2130969012,
    2130969013,
    2130969014,
    2130969015,
    2130969016,
    2130969017
  };
  /**
   * Ten ids in two runs, 2130969175 to 2130969179 and 2130969181 to 2130969185. The step of two
   * falls between index 4 (2130969179) and index 5 (2130969181). attrsUS keeps only the first
   * entry and the second run.
   */
  public static final int[] attrsH2U = {
    2130969175,
    2130969176,
    2130969177,
    2130969178,
    2130969179,
    2130969181,
    2130969182,
    2130969183,
    2130969184,
    2130969185
  };
  public static final int[] attrsI2U = {
  };
  public static final int[] attrsJ2U = {
    2130968973,
    2130969126,
    2130969936
  };
  public static final int[] attrsK2U = {
    2130969745,
    2130969746,
    2130969747
  };
  public static final int[] attrsL2U = {
  };
  public static final int[] attrsM2U = {
    2130969996,
    2130969997,
    2130969998
  };
  public static final int[] attrsN2U = {
  };
  public static final int[] attrsO2U = {
    16842930,
    16843126,
    16843131,
    16843362,
    2130969876
  };
  public static final int[] attrsP2U = {
  };
  public static final int[] attrsQ2U = {
    16842960,
    2130969143
  };
  public static final int[] attrsR2U = {
    16843036,
    16843156,
    16843157,
    16843158,
    16843532,
    16843533
  };
  public static final int[] attrsS2U = {
    16843161
  };
  public static final int[] attrsT2U = {
    2130969224
  };
  public static final int[] attrsU2U = {
    2130968932,
    2130968933,
    2130969023,
    2130969300,
    2130969424,
    2130969425
  };
  public static final int[] attrsV2U = {
    2130969424
  };
  public static final int[] attrsW2U = {
    2130968932,
    2130969424,
    2130969894,
    2130969895
  };
  public static final int[] attrsX2U = {
    2130970056
  };
  public static final int[] attrsY2U = {
  };
  public static final int[] attrsZ2U = {
    2130970261
  };
  public static final int[] attrsA3 = {
  };
  public static final int[] attrsB3 = {
  };
  public static final int[] attrsC3 = {
    16842754,
    16842994,
    16843087
  };
  /**
   * Twenty-six ids. Indices 0 to 21 run consecutively, so index i holds 2130970065 + i there:
   * index 21 gives 2130970086. The last four entries then skip 2130970087 and 2130970089, so index
   * 22 gives 2130970088 and index 25 gives 2130970092.
   */
  public static final int[] attrsD3 = {
    2130970065,
    2130970066,
    2130970067,
    2130970068,
    2130970069,
    2130970070,
    2130970071,
    2130970072,
    2130970073,
    2130970074,
    2130970075,
    2130970076,
    2130970077,
    2130970078,
    2130970079,
    2130970080,
    2130970081,
    2130970082,
    2130970083,
    2130970084,
    2130970085,
    2130970086,
    2130970088,
    2130970090,
    2130970091,
    2130970092
  };
  public static final int[] attrsE3 = {
    2130969674,
    2130969675,
    2130970093
  };
  public static final int[] attrsF3 = {
  };
  public static final int[] attrsG3 = {
  };
  public static final int[] attrsH3 = {
    2130970159
  };
  public static final int[] attrsI3 = {
  };
  /**
   * Six ascending ids, starting with the consecutive pair 2130969034 and 2130969035.
   */
  public static final int[] attrsJ3 = {
    2130969034,
    2130969035,
    2130969419,
    2130970038,
    2130970045,
    2130970198
  };
  public static final int[] attrsK3 = {
    16842804,
    2130969307,
    2130969308
  };
  public static final int[] attrsL3 = {
    2130969232
  };
  public static final int[] attrsM3 = {
  };
  public static final int[] attrsN3 = {
  };
  public static final int[] attrsO3 = {
  };
  public static final int[] attrsP3 = {
  };
  public static final int[] attrsQ3 = {
  };
  /**
   * 2130969143 at index 0 is also index 1 of attrsQ2U. The four after it run consecutively from
   * 2130969920 to 2130969923.
   */
  public static final int[] attrsR3 = {
    2130969143,
    2130969920,
    2130969921,
    2130969922,
    2130969923
  };
  public static final int[] attrsS3 = {
    16842752,
    16842970,
    2130969842,
    2130969845,
    2130970176
  };
  public static final int[] attrsT3 = {
    16842964,
    2130968901,
    2130968902
  };
  public static final int[] attrsU3 = {
    16842948
  };
  public static final int[] attrsV3 = {
    16842960,
    16842994,
    16842995
  };
  public static final int[] attrsW3 = {
  };
  public static final int[] attrsX3 = {
    2130968643,
    2130969313,
    2130969403,
    2130969404
  };
  /**
   * Eleven ids in two runs: 2130968980 to 2130968983 at indices 0 to 3, then 2130969682 to
   * 2130969688 at indices 4 to 10. So for index i from 4 up the value is 2130969678 + i.
   */
  public static final int[] attrsY3 = {
    2130968980,
    2130968981,
    2130968982,
    2130968983,
    2130969682,
    2130969683,
    2130969684,
    2130969685,
    2130969686,
    2130969687,
    2130969688
  };
  /**
   * Seven ids that skip 2130969262. Index 2 holds 2130969261 and index 3 holds 2130969263, so from
   * index 3 on the value is 2130969260 + i.
   */
  public static final int[] attrsZ3 = {
    2130969259,
    2130969260,
    2130969261,
    2130969263,
    2130969264,
    2130969265,
    2130969266
  };
  /**
   * A single id, so index 0 is the only position that can be read without an out-of-bounds error.
   */
  public static final int[] attrsA3U = {
    2130969138
  };
}
