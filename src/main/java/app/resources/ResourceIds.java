/*
 * Holds fixed tables of integer attribute ids, plus integer positions that pick single entries out
 * of those tables. Each STYLEABLE_ field is an int array whose order matters: the entry at
 * position i is the one chosen by any index constant equal to i. The INDEX_ fields are plain
 * offsets written in hex. Nothing in the code ties an index to its array, so the pairing rests
 * only on matching positions. There are no methods and no call order to keep, and the only state
 * that can change is the elements of the arrays.
 */
package app.resources;

/**
 * Styleable attribute id arrays and the indices of single attributes within them.
 */
public abstract class ResourceIds {

  /**
   * Every INDEX_ field is a static final int with a literal value, so it is a compile-time
   * constant. Java copies such constants into each class that reads them. A changed value only
   * reaches callers once they are recompiled too. This one is 0x6, decimal 6, the seventh slot, so
   * it can only be used against an array of at least 7 entries.
   */
  public static final int INDEX_A0 = 0x6;
  /**
   * 0x1c is decimal 28. In a 29-entry array such as STYLEABLE_a, 28 is the last valid slot. Used
   * there it selects 2130969953, and one more would throw ArrayIndexOutOfBoundsException.
   */
  public static final int INDEX_A1 = 0x1c;
  /**
   * This constant, INDEX_A5 and INDEX_A6 all hold 0x8, decimal 8. Equal values across INDEX_
   * fields are common here and do not clash by themselves. An index only means something against
   * the array it is read with, so each value must be checked against that array's length rather
   * than against other constants.
   */
  public static final int INDEX_A3 = 0x8;
  public static final int INDEX_A4 = 0x2;
  public static final int INDEX_A5 = 0x8;
  public static final int INDEX_A6 = 0x8;
  /**
   * 0x33 is decimal 51. It continues the climb that INDEX_z9 leaves at 0x32, and the series runs
   * on through INDEX_U9. An array read at this position must hold at least 52 entries.
   */
  public static final int INDEX_A9 = 0x33;
  public static final int INDEX_B0 = 0x7;
  public static final int INDEX_B1 = 0x1d;
  /**
   * A zero index selects the first entry. It is valid for every array here except the two declared
   * with new int[0], STYLEABLE_d and STYLEABLE_z. Reading slot 0 of either of those throws
   * ArrayIndexOutOfBoundsException.
   */
  public static final int INDEX_B2 = 0x0;
  public static final int INDEX_B3 = 0x9;
  public static final int INDEX_B4 = 0x3;
  public static final int INDEX_B5 = 0x9;
  public static final int INDEX_B6 = 0x9;
  public static final int INDEX_B8 = 0x0;
  /**
   * 0x34 is decimal 52, one above INDEX_A9. Across the capital-letter-plus-9 names, each step from
   * A to K adds one.
   */
  public static final int INDEX_B9 = 0x34;
  public static final int INDEX_C0 = 0x8;
  public static final int INDEX_C1 = 0x1e;
  public static final int INDEX_C2 = 0x1;
  public static final int INDEX_C3 = 0xa;
  public static final int INDEX_C4 = 0x4;
  public static final int INDEX_C5 = 0xa;
  public static final int INDEX_C8 = 0x1;
  public static final int INDEX_C9 = 0x35;
  public static final int INDEX_D0 = 0x9;
  public static final int INDEX_D1 = 0x1f;
  public static final int INDEX_D3 = 0xb;
  /**
   * 0x6 follows INDEX_C4 at 0x4. No constant of this suffix holds 0x5, so slot 5 of the array
   * these positions serve has no named index here.
   */
  public static final int INDEX_D4 = 0x6;
  public static final int INDEX_D5 = 0xb;
  public static final int INDEX_D8 = 0x2;
  public static final int INDEX_D9 = 0x36;
  public static final int INDEX_E0 = 0xa;
  public static final int INDEX_E1 = 0x20;
  public static final int INDEX_E3 = 0xc;
  public static final int INDEX_E4 = 0x7;
  public static final int INDEX_E5 = 0xc;
  public static final int INDEX_E6 = 0x2;
  public static final int INDEX_E8 = 0x3;
  public static final int INDEX_E9 = 0x37;
  public static final int INDEX_F0 = 0xb;
  public static final int INDEX_F1 = 0x21;
  public static final int INDEX_F3 = 0xd;
  public static final int INDEX_F4 = 0x8;
  public static final int INDEX_F5 = 0xd;
  public static final int INDEX_F6 = 0x3;
  public static final int INDEX_F8 = 0x4;
  public static final int INDEX_F9 = 0x38;
  /**
   * INDEX_G starts a run of single-letter capitals, G through Z, that climbs by one per constant
   * from 0x0 to 0x13, decimal 0 to 19. Any array these are read against needs at least 20 entries.
   */
  public static final int INDEX_G = 0x0;
  /**
   * The capital-plus-0 run starts at 0x6 with INDEX_A0 and reaches 0xc here, decimal 12. It goes
   * on rising by one per letter until it jumps past 0x16 at INDEX_Q0.
   */
  public static final int INDEX_G0 = 0xc;
  public static final int INDEX_G1 = 0x22;
  public static final int INDEX_G2 = 0x0;
  public static final int INDEX_G3 = 0xe;
  public static final int INDEX_G4 = 0x9;
  public static final int INDEX_G5 = 0xe;
  public static final int INDEX_G6 = 0x4;
  /**
   * INDEX_G7 is 0x0 while INDEX_G6 is 0x4 and INDEX_G8 is 0x5. Neighbouring names therefore say
   * nothing about neighbouring values; only the literal counts.
   */
  public static final int INDEX_G7 = 0x0;
  public static final int INDEX_G8 = 0x5;
  public static final int INDEX_G9 = 0x39;
  public static final int INDEX_H = 0x1;
  public static final int INDEX_H0 = 0xd;
  public static final int INDEX_H1 = 0x23;
  public static final int INDEX_H2 = 0x1;
  public static final int INDEX_H3 = 0xf;
  public static final int INDEX_H4 = 0xa;
  public static final int INDEX_H5 = 0xf;
  public static final int INDEX_H6 = 0x5;
  public static final int INDEX_H8 = 0x6;
  public static final int INDEX_H9 = 0x3a;
  public static final int INDEX_I = 0x2;
  public static final int INDEX_I0 = 0xe;
  public static final int INDEX_I1 = 0x24;
  public static final int INDEX_I2 = 0x2;
  public static final int INDEX_I3 = 0x10;
  public static final int INDEX_I5 = 0x10;
  public static final int INDEX_I6 = 0x6;
  public static final int INDEX_I8 = 0x7;
  public static final int INDEX_I9 = 0x3b;
  public static final int INDEX_J = 0x3;
  public static final int INDEX_J0 = 0xf;
  public static final int INDEX_J1 = 0x25;
  /**
   * 0x13 is decimal 19. The capital-plus-3 series steps from 0x10 at INDEX_I3 straight to 0x13
   * here, and no name in this series holds 0x11 or 0x12.
   */
  public static final int INDEX_J3 = 0x13;
  public static final int INDEX_J5 = 0x11;
  public static final int INDEX_J7 = 0x0;
  public static final int INDEX_J8 = 0x8;
  public static final int INDEX_J9 = 0x3c;
  public static final int INDEX_K = 0x4;
  public static final int INDEX_K0 = 0x10;
  /**
   * 0x27 is decimal 39, two above INDEX_J1 at 0x25, so position 0x26 is not named in this series.
   * Reordering the target array would have to keep that unnamed slot in place, or every later
   * index would point one entry off.
   */
  public static final int INDEX_K1 = 0x27;
  public static final int INDEX_K3 = 0x14;
  public static final int INDEX_K5 = 0x12;
  public static final int INDEX_K6 = 0x0;
  public static final int INDEX_K7 = 0x1;
  public static final int INDEX_K8 = 0x9;
  /**
   * 0x3d is decimal 61, the highest value before the run jumps to 0x40 at INDEX_L9. Positions 0x3e
   * and 0x3f, decimal 62 and 63, are not named by any capital-plus-9 constant.
   */
  public static final int INDEX_K9 = 0x3d;
  public static final int INDEX_L = 0x5;
  public static final int INDEX_L0 = 0x11;
  public static final int INDEX_L1 = 0x28;
  public static final int INDEX_L3 = 0x15;
  public static final int INDEX_L4 = 0x0;
  public static final int INDEX_L5 = 0x13;
  public static final int INDEX_L6 = 0x2;
  public static final int INDEX_L7 = 0x2;
  public static final int INDEX_L8 = 0xa;
  /**
   * 0x40 is decimal 64. It resumes the upper run after the jump from 0x3d, and the run then climbs
   * by one up to INDEX_U9 at 0x49.
   */
  public static final int INDEX_L9 = 0x40;
  public static final int INDEX_M = 0x6;
  public static final int INDEX_M0 = 0x12;
  public static final int INDEX_M1 = 0x29;
  public static final int INDEX_M4 = 0x1;
  public static final int INDEX_M5 = 0x14;
  public static final int INDEX_M6 = 0x3;
  public static final int INDEX_M7 = 0x3;
  public static final int INDEX_M8 = 0xb;
  public static final int INDEX_M9 = 0x41;
  public static final int INDEX_N = 0x7;
  public static final int INDEX_N0 = 0x13;
  /**
   * This is 0x0 while INDEX_M3 does not exist and INDEX_J3 through INDEX_L3 sit at 0x13 to 0x15.
   * The capital-plus-3 names restart from zero at N3 and climb again through Z3 at 0x9.
   */
  public static final int INDEX_N3 = 0x0;
  public static final int INDEX_N5 = 0x15;
  public static final int INDEX_N6 = 0x4;
  public static final int INDEX_N7 = 0x4;
  public static final int INDEX_N8 = 0xc;
  public static final int INDEX_N9 = 0x42;
  public static final int INDEX_O = 0x8;
  public static final int INDEX_O0 = 0x14;
  public static final int INDEX_O1 = 0x0;
  public static final int INDEX_O3 = 0x1;
  /**
   * 0x0 again. INDEX_L4 and INDEX_O4 both hold zero, and INDEX_M4 and INDEX_P4 both hold 0x1, so
   * the capital-plus-4 names form several short series rather than one climb.
   */
  public static final int INDEX_O4 = 0x0;
  public static final int INDEX_O5 = 0x16;
  public static final int INDEX_O6 = 0x5;
  public static final int INDEX_O7 = 0x5;
  public static final int INDEX_O8 = 0xd;
  public static final int INDEX_O9 = 0x43;
  public static final int INDEX_P = 0x9;
  public static final int INDEX_P0 = 0x15;
  public static final int INDEX_P1 = 0x1;
  public static final int INDEX_P3 = 0x2;
  public static final int INDEX_P4 = 0x1;
  public static final int INDEX_P5 = 0x17;
  public static final int INDEX_P6 = 0x6;
  public static final int INDEX_P7 = 0x6;
  public static final int INDEX_P8 = 0xe;
  public static final int INDEX_P9 = 0x44;
  public static final int INDEX_Q = 0xa;
  /**
   * 0x17 is decimal 23. INDEX_P0 is 0x15, and no capital-plus-0 name holds 0x16, so the series
   * skips that slot here.
   */
  public static final int INDEX_Q0 = 0x17;
  public static final int INDEX_Q1 = 0x2;
  public static final int INDEX_Q3 = 0x3;
  public static final int INDEX_Q5 = 0x18;
  public static final int INDEX_Q6 = 0x7;
  public static final int INDEX_Q7 = 0x7;
  public static final int INDEX_Q8 = 0xf;
  public static final int INDEX_Q9 = 0x45;
  public static final int INDEX_R = 0xb;
  public static final int INDEX_R1 = 0x3;
  /**
   * 0x19 is decimal 25. The capital-plus-5 series climbs one per letter from INDEX_I5 at 0x10
   * through INDEX_U5 at 0x1c.
   */
  public static final int INDEX_R5 = 0x19;
  public static final int INDEX_R6 = 0x8;
  public static final int INDEX_R7 = 0x8;
  public static final int INDEX_R8 = 0x10;
  public static final int INDEX_R9 = 0x46;
  public static final int INDEX_S = 0xc;
  public static final int INDEX_S1 = 0x4;
  public static final int INDEX_S3 = 0x1;
  public static final int INDEX_S4 = 0x0;
  public static final int INDEX_S5 = 0x1a;
  public static final int INDEX_S6 = 0x9;
  public static final int INDEX_S7 = 0x9;
  public static final int INDEX_S8 = 0x11;
  public static final int INDEX_S9 = 0x47;
  public static final int INDEX_T = 0xd;
  public static final int INDEX_T1 = 0x5;
  public static final int INDEX_T3 = 0x2;
  public static final int INDEX_T4 = 0x1;
  public static final int INDEX_T5 = 0x1b;
  public static final int INDEX_T6 = 0xa;
  public static final int INDEX_T7 = 0xa;
  public static final int INDEX_T8 = 0x12;
  public static final int INDEX_T9 = 0x48;
  public static final int INDEX_U = 0xe;
  /**
   * INDEX_U0 is 0x3 and sits apart from the capital-plus-0 climb, which ends at INDEX_Q0. INDEX_W0
   * and INDEX_Z0 are 0x0 and INDEX_U0 is 0x3, so these belong to a different, low-valued set.
   */
  public static final int INDEX_U0 = 0x3;
  public static final int INDEX_U1 = 0x6;
  public static final int INDEX_U3 = 0x3;
  public static final int INDEX_U4 = 0x2;
  public static final int INDEX_U5 = 0x1c;
  public static final int INDEX_U6 = 0xb;
  public static final int INDEX_U7 = 0xb;
  public static final int INDEX_U8 = 0x13;
  /**
   * 0x49 is decimal 73, the largest index in the class. Whatever array it is used with must hold
   * at least 74 entries, or the read throws ArrayIndexOutOfBoundsException.
   */
  public static final int INDEX_U9 = 0x49;
  public static final int INDEX_V = 0xf;
  public static final int INDEX_V3 = 0x4;
  /**
   * 0x1f is decimal 31, while INDEX_U5 is 0x1c. Positions 0x1d and 0x1e, decimal 29 and 30, have
   * no capital-plus-5 constant.
   */
  public static final int INDEX_V5 = 0x1f;
  public static final int INDEX_V6 = 0xc;
  public static final int INDEX_V7 = 0xc;
  public static final int INDEX_V8 = 0x14;
  public static final int INDEX_W = 0x10;
  public static final int INDEX_W0 = 0x0;
  public static final int INDEX_W1 = 0x0;
  public static final int INDEX_W3 = 0x5;
  public static final int INDEX_W4 = 0x0;
  public static final int INDEX_W5 = 0x20;
  public static final int INDEX_W6 = 0xd;
  public static final int INDEX_W7 = 0xd;
  public static final int INDEX_W8 = 0x15;
  /**
   * INDEX_W9, INDEX_X9 and INDEX_Y9 hold 0x0, 0x1 and 0x2. They are low values unrelated to the
   * upper capital-plus-9 climb that runs from 0x33 to 0x49.
   */
  public static final int INDEX_W9 = 0x0;
  public static final int INDEX_X = 0x11;
  public static final int INDEX_X1 = 0x1;
  public static final int INDEX_X3 = 0x7;
  public static final int INDEX_X4 = 0x1;
  public static final int INDEX_X5 = 0x21;
  public static final int INDEX_X6 = 0xe;
  public static final int INDEX_X7 = 0xe;
  public static final int INDEX_X8 = 0x16;
  public static final int INDEX_X9 = 0x1;
  public static final int INDEX_Y = 0x12;
  public static final int INDEX_Y1 = 0x2;
  public static final int INDEX_Y2 = 0x0;
  public static final int INDEX_Y3 = 0x8;
  public static final int INDEX_Y4 = 0x2;
  public static final int INDEX_Y5 = 0x22;
  public static final int INDEX_Y6 = 0xf;
  public static final int INDEX_Y7 = 0xf;
  public static final int INDEX_Y8 = 0x17;
  public static final int INDEX_Y9 = 0x2;
  public static final int INDEX_Z = 0x13;
  public static final int INDEX_Z0 = 0x0;
  public static final int INDEX_Z2 = 0x1;
  public static final int INDEX_Z3 = 0x9;
  public static final int INDEX_Z5 = 0x23;
  public static final int INDEX_Z6 = 0x10;
  public static final int INDEX_Z7 = 0x10;
  public static final int INDEX_Z8 = 0x18;
  /**
   * INDEX_a0 is 0x14, decimal 20, one above INDEX_Z at 0x13. The lower-case-plus-0 names then
   * climb through INDEX_g0 at 0x1a, decimal 26, before restarting at INDEX_i0 with 0x1.
   */
  public static final int INDEX_a0 = 0x14;
  public static final int INDEX_a1 = 0x1;
  public static final int INDEX_a2 = 0x0;
  public static final int INDEX_a3 = 0x2;
  public static final int INDEX_a4 = 0xa;
  public static final int INDEX_a7 = 0x11;
  public static final int INDEX_a8 = 0x11;
  /**
   * INDEX_a9 is 0x19, decimal 25. It starts a climb by one per letter through INDEX_z9 at 0x32,
   * which INDEX_A9 then continues at 0x33.
   */
  public static final int INDEX_a9 = 0x19;
  public static final int INDEX_b0 = 0x15;
  public static final int INDEX_b1 = 0x3;
  public static final int INDEX_b2 = 0x1;
  public static final int INDEX_b5 = 0x0;
  public static final int INDEX_b7 = 0x12;
  public static final int INDEX_b8 = 0x12;
  public static final int INDEX_b9 = 0x1a;
  /**
   * INDEX_ba through INDEX_ja hold 0x0 to 0x8, one per letter. A nine-entry array is the smallest
   * that all of them can address.
   */
  public static final int INDEX_ba = 0x0;
  public static final int INDEX_c0 = 0x16;
  public static final int INDEX_c1 = 0x4;
  public static final int INDEX_c4 = 0x0;
  public static final int INDEX_c5 = 0x1;
  public static final int INDEX_c7 = 0x13;
  public static final int INDEX_c8 = 0x13;
  public static final int INDEX_c9 = 0x1b;
  public static final int INDEX_ca = 0x1;
  public static final int INDEX_d0 = 0x17;
  public static final int INDEX_d1 = 0x5;
  public static final int INDEX_d2 = 0x0;
  public static final int INDEX_d3 = 0x0;
  public static final int INDEX_d4 = 0x1;
  public static final int INDEX_d5 = 0x2;
  public static final int INDEX_d7 = 0x14;
  public static final int INDEX_d8 = 0x14;
  public static final int INDEX_d9 = 0x1c;
  public static final int INDEX_da = 0x2;
  public static final int INDEX_e0 = 0x18;
  public static final int INDEX_e1 = 0x6;
  public static final int INDEX_e2 = 0x1;
  public static final int INDEX_e3 = 0x1;
  public static final int INDEX_e4 = 0x2;
  public static final int INDEX_e5 = 0x3;
  public static final int INDEX_e7 = 0x15;
  public static final int INDEX_e8 = 0x15;
  public static final int INDEX_e9 = 0x1d;
  public static final int INDEX_ea = 0x3;
  public static final int INDEX_f0 = 0x19;
  public static final int INDEX_f1 = 0x7;
  public static final int INDEX_f2 = 0x2;
  public static final int INDEX_f3 = 0x2;
  public static final int INDEX_f4 = 0x3;
  public static final int INDEX_f5 = 0x4;
  public static final int INDEX_f7 = 0x16;
  public static final int INDEX_f8 = 0x16;
  public static final int INDEX_f9 = 0x1e;
  public static final int INDEX_fa = 0x4;
  public static final int INDEX_g0 = 0x1a;
  public static final int INDEX_g1 = 0x8;
  public static final int INDEX_g3 = 0x3;
  public static final int INDEX_g4 = 0x4;
  public static final int INDEX_g6 = 0x0;
  public static final int INDEX_g7 = 0x17;
  public static final int INDEX_g8 = 0x17;
  public static final int INDEX_g9 = 0x1f;
  public static final int INDEX_ga = 0x5;
  public static final int INDEX_h1 = 0x9;
  public static final int INDEX_h3 = 0x4;
  public static final int INDEX_h4 = 0x5;
  public static final int INDEX_h7 = 0x18;
  public static final int INDEX_h8 = 0x18;
  public static final int INDEX_h9 = 0x20;
  public static final int INDEX_ha = 0x6;
  /**
   * INDEX_i0 is 0x1, and INDEX_j0 through INDEX_z0 rise from 0x2 to 0x5 with repeats. INDEX_k0 at
   * 0x3 and INDEX_x0 at 0x3 show how the same value recurs under different names.
   */
  public static final int INDEX_i0 = 0x1;
  public static final int INDEX_i1 = 0xa;
  public static final int INDEX_i4 = 0x6;
  public static final int INDEX_i7 = 0x19;
  public static final int INDEX_i8 = 0x19;
  public static final int INDEX_i9 = 0x21;
  public static final int INDEX_ia = 0x7;
  public static final int INDEX_j0 = 0x2;
  public static final int INDEX_j1 = 0xb;
  public static final int INDEX_j4 = 0x7;
  public static final int INDEX_j7 = 0x1a;
  public static final int INDEX_j8 = 0x1a;
  public static final int INDEX_j9 = 0x22;
  public static final int INDEX_ja = 0x8;
  public static final int INDEX_k0 = 0x3;
  public static final int INDEX_k1 = 0xc;
  public static final int INDEX_k3 = 0x0;
  public static final int INDEX_k4 = 0x8;
  public static final int INDEX_k6 = 0x0;
  public static final int INDEX_k7 = 0x1b;
  public static final int INDEX_k9 = 0x23;
  /**
   * INDEX_l through INDEX_t hold 0x0 to 0x8, one per letter, just as the single capitals G through
   * Z start at zero. Single-letter index names can therefore share values with the two-character
   * ones.
   */
  public static final int INDEX_l = 0x0;
  public static final int INDEX_l0 = 0x4;
  public static final int INDEX_l1 = 0xd;
  public static final int INDEX_l3 = 0x1;
  public static final int INDEX_l4 = 0x9;
  public static final int INDEX_l7 = 0x1c;
  public static final int INDEX_l8 = 0x0;
  public static final int INDEX_l9 = 0x24;
  public static final int INDEX_m = 0x1;
  public static final int INDEX_m0 = 0x5;
  public static final int INDEX_m1 = 0xe;
  public static final int INDEX_m3 = 0x2;
  public static final int INDEX_m6 = 0x0;
  public static final int INDEX_m7 = 0x1d;
  public static final int INDEX_m8 = 0x1;
  public static final int INDEX_m9 = 0x25;
  public static final int INDEX_n = 0x2;
  public static final int INDEX_n0 = 0x6;
  public static final int INDEX_n1 = 0xf;
  public static final int INDEX_n3 = 0x3;
  public static final int INDEX_n4 = 0x0;
  public static final int INDEX_n8 = 0x2;
  public static final int INDEX_n9 = 0x26;
  public static final int INDEX_o = 0x3;
  public static final int INDEX_o0 = 0x7;
  public static final int INDEX_o1 = 0x10;
  public static final int INDEX_o3 = 0x4;
  public static final int INDEX_o4 = 0x1;
  public static final int INDEX_o6 = 0x0;
  public static final int INDEX_o8 = 0x3;
  public static final int INDEX_o9 = 0x27;
  public static final int INDEX_p = 0x4;
  public static final int INDEX_p0 = 0x8;
  public static final int INDEX_p1 = 0x11;
  public static final int INDEX_p3 = 0x5;
  public static final int INDEX_p4 = 0x2;
  public static final int INDEX_p7 = 0x0;
  public static final int INDEX_p8 = 0x4;
  public static final int INDEX_p9 = 0x28;
  public static final int INDEX_q = 0x5;
  public static final int INDEX_q0 = 0x9;
  public static final int INDEX_q1 = 0x12;
  public static final int INDEX_q3 = 0x6;
  public static final int INDEX_q4 = 0x3;
  public static final int INDEX_q7 = 0x1;
  public static final int INDEX_q8 = 0x5;
  public static final int INDEX_q9 = 0x29;
  public static final int INDEX_r = 0x6;
  public static final int INDEX_r1 = 0x13;
  public static final int INDEX_r4 = 0x4;
  public static final int INDEX_r7 = 0x2;
  public static final int INDEX_r8 = 0x6;
  public static final int INDEX_r9 = 0x2a;
  public static final int INDEX_s = 0x7;
  public static final int INDEX_s1 = 0x14;
  public static final int INDEX_s3 = 0x0;
  public static final int INDEX_s4 = 0x5;
  public static final int INDEX_s6 = 0x0;
  public static final int INDEX_s7 = 0x3;
  public static final int INDEX_s8 = 0x7;
  public static final int INDEX_s9 = 0x2b;
  public static final int INDEX_t = 0x8;
  public static final int INDEX_t1 = 0x15;
  public static final int INDEX_t3 = 0x1;
  public static final int INDEX_t4 = 0x6;
  public static final int INDEX_t5 = 0x1;
  public static final int INDEX_t6 = 0x1;
  public static final int INDEX_t7 = 0x4;
  public static final int INDEX_t8 = 0x8;
  public static final int INDEX_t9 = 0x2c;
  public static final int INDEX_u0 = 0x0;
  public static final int INDEX_u1 = 0x16;
  public static final int INDEX_u3 = 0x2;
  public static final int INDEX_u4 = 0x7;
  public static final int INDEX_u5 = 0x2;
  public static final int INDEX_u6 = 0x2;
  public static final int INDEX_u7 = 0x5;
  public static final int INDEX_u8 = 0x9;
  public static final int INDEX_u9 = 0x2d;
  public static final int INDEX_v0 = 0x1;
  public static final int INDEX_v1 = 0x17;
  public static final int INDEX_v2 = 0x0;
  public static final int INDEX_v3 = 0x3;
  public static final int INDEX_v4 = 0xb;
  /**
   * INDEX_v5, INDEX_v6 and INDEX_x5 through INDEX_z6 run parallel: the -5 and -6 names of the same
   * letter hold equal values from t to z. So INDEX_v5 and INDEX_v6 are both 0x3, and INDEX_z5 and
   * INDEX_z6 are both 0x7.
   */
  public static final int INDEX_v5 = 0x3;
  public static final int INDEX_v6 = 0x3;
  public static final int INDEX_v7 = 0x6;
  public static final int INDEX_v8 = 0xa;
  public static final int INDEX_v9 = 0x2e;
  public static final int INDEX_w = 0x0;
  public static final int INDEX_w0 = 0x2;
  public static final int INDEX_w1 = 0x18;
  public static final int INDEX_w2 = 0x1;
  public static final int INDEX_w3 = 0x4;
  public static final int INDEX_w4 = 0xc;
  public static final int INDEX_w5 = 0x4;
  public static final int INDEX_w6 = 0x4;
  public static final int INDEX_w7 = 0x7;
  public static final int INDEX_w8 = 0xc;
  public static final int INDEX_w9 = 0x2f;
  public static final int INDEX_x = 0x1;
  public static final int INDEX_x0 = 0x3;
  public static final int INDEX_x1 = 0x19;
  public static final int INDEX_x3 = 0x5;
  public static final int INDEX_x5 = 0x5;
  public static final int INDEX_x6 = 0x5;
  public static final int INDEX_x7 = 0x8;
  public static final int INDEX_x8 = 0xe;
  public static final int INDEX_x9 = 0x30;
  public static final int INDEX_y = 0x2;
  public static final int INDEX_y0 = 0x4;
  public static final int INDEX_y1 = 0x1a;
  public static final int INDEX_y3 = 0x6;
  public static final int INDEX_y4 = 0x0;
  public static final int INDEX_y5 = 0x6;
  public static final int INDEX_y6 = 0x6;
  public static final int INDEX_y7 = 0x9;
  public static final int INDEX_y9 = 0x31;
  public static final int INDEX_z0 = 0x5;
  public static final int INDEX_z1 = 0x1b;
  public static final int INDEX_z2 = 0x0;
  public static final int INDEX_z3 = 0x7;
  public static final int INDEX_z4 = 0x1;
  public static final int INDEX_z5 = 0x7;
  public static final int INDEX_z6 = 0x7;
  public static final int INDEX_z8 = 0x0;
  /**
   * 0x32 is decimal 50, the end of the lower-case-plus-9 climb. INDEX_A9 picks up at 0x33, so
   * between them these names cover each position from 0x19 to 0x3d without a break.
   */
  public static final int INDEX_z9 = 0x32;

  /**
   * The array index of an entry is the only key for it, so the order of values here is part of the
   * contract with every INDEX_ reader. This array has 29 entries, listed in ascending order, with
   * valid positions 0 to 28. Position 0x1c selects 2130969953. The final modifier fixes only the
   * reference, so any assignment to an element is seen by every reader for the life of the class.
   */
  public static final int[] STYLEABLE_a = new int[]{2130968661, 2130968668, 2130968669, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130968988, 2130969029, 2130969060, 2130969061, 2130969095, 2130969235, 2130969243, 2130969249, 2130969250, 2130969254, 2130969274, 2130969299, 2130969429, 2130969564, 2130969625, 2130969645, 2130969646, 2130969788, 2130969792, 2130969939, 2130969953};
  /**
   * A one-entry array, so 0 is its only valid position. The same value, 16842931, is also the
   * first entry of STYLEABLE_p2, STYLEABLE_W2 and STYLEABLE_s5, but only within each array does
   * its position count.
   */
  public static final int[] STYLEABLE_b = new int[]{16842931};
  /**
   * A one-entry array, so only position 0 is valid. It yields 16843071, a value that also appears
   * at position 11 of STYLEABLE_k2 and position 0 of STYLEABLE_T0.
   */
  public static final int[] STYLEABLE_c = new int[]{16843071};
  /**
   * Zero length: any index read throws ArrayIndexOutOfBoundsException. A loop over its length runs
   * no times, so code that walks it does no work rather than failing.
   */
  public static final int[] STYLEABLE_d = new int[0];
  /**
   * Six entries that overlap STYLEABLE_a at different positions. 2130968661 sits at 0 in both
   * arrays, but 2130969235 is at position 3 here and at 13 in STYLEABLE_a. An index made for one
   * array cannot be reused on the other.
   */
  public static final int[] STYLEABLE_e = new int[]{2130968661, 2130968668, 2130968884, 2130969235, 2130969792, 2130969953};
  /**
   * Two entries. Position 0 gives 2130969128 and position 1 gives 2130969281, and any index of 2
   * or more is out of range.
   */
  public static final int[] STYLEABLE_f = new int[]{2130969128, 2130969281};
  public static final int[] STYLEABLE_g = new int[]{16842994, 2130968736, 2130968739, 2130969418, 2130969419, 2130969559, 2130969724, 2130969732};
  /**
   * Holds the same six values, in the same order, as STYLEABLE_B7, but as a separate array object.
   * An == comparison of the two is false, while Arrays.equals is true. Writing an element of one
   * leaves the other as it is.
   */
  public static final int[] STYLEABLE_h = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
  public static final int[] STYLEABLE_i = new int[]{16842960, 16843161};
  /**
   * 16843161 sits at position 0 here, at position 1 in STYLEABLE_i, and is the only entry of
   * STYLEABLE_C7. This shows that one id maps to different positions in different arrays.
   */
  public static final int[] STYLEABLE_j = new int[]{16843161, 16843849, 16843850, 16843851};
  public static final int[] STYLEABLE_k = new int[]{16842964, 16843919, 16844096, 2130969095, 2130969129, 2130969407, 2130969408, 2130969409, 2130969778};
  public static final int[] STYLEABLE_u = new int[]{2130969769, 2130969770, 2130969774, 2130969775};
  public static final int[] STYLEABLE_v = new int[]{2130969403, 2130969404, 2130969405};
  /**
   * Also zero length, like STYLEABLE_d. It is a distinct object, and no index at all is valid for
   * it.
   */
  public static final int[] STYLEABLE_z = new int[0];
  public static final int[] STYLEABLE_A = new int[]{16843033, 2130969755, 2130969936, 2130969937};
  public static final int[] STYLEABLE_B = new int[]{16843074, 2130969930, 2130969931, 2130969932};
  public static final int[] STYLEABLE_C = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
  public static final int[] STYLEABLE_D = new int[]{16842804, 2130968654, 2130968655, 2130968656, 2130968657, 2130968658, 2130969073, 2130969074, 2130969075, 2130969076, 2130969078, 2130969079, 2130969080, 2130969081, 2130969099, 2130969163, 2130969199, 2130969209, 2130969328, 2130969411, 2130969843, 2130969898};
  /**
   * One of the longest arrays. Its two smallest values come first and the rest follow in ascending
   * order. Inserting a value anywhere here moves every later entry up by one, so each index read
   * against this array from that point on would have to be raised to match.
   */
  public static final int[] STYLEABLE_E = new int[]{16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968617, 2130968624, 2130968625, 2130968626, 2130968627, 2130968652, 2130968709, 2130968728, 2130968729, 2130968730, 2130968731, 2130968732, 2130968741, 2130968742, 2130968829, 2130968840, 2130968897, 2130968898, 2130968899, 2130968901, 2130968902, 2130968903, 2130968904, 2130968929, 2130968931, 2130968953, 2130968998, 2130969051, 2130969056, 2130969057, 2130969063, 2130969068, 2130969086, 2130969087, 2130969091, 2130969092, 2130969094, 2130969249, 2130969268, 2130969414, 2130969415, 2130969416, 2130969417, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969427, 2130969428, 2130969595, 2130969596, 2130969597, 2130969624, 2130969626, 2130969655, 2130969657, 2130969658, 2130969659, 2130969688, 2130969694, 2130969696, 2130969697, 2130969743, 2130969744, 2130969805, 2130969866, 2130969868, 2130969869, 2130969870, 2130969872, 2130969873, 2130969874, 2130969875, 2130969886, 2130969887, 2130969956, 2130969957, 2130969959, 2130969960, 2130970002, 2130970017, 2130970018, 2130970019, 2130970020, 2130970021, 2130970022, 2130970023, 2130970024, 2130970025, 2130970026};
  public static final int[] STYLEABLE_F = new int[]{2130968650, 2130968662, 2130968672, 2130968673, 2130968674, 2130968675, 2130968676, 2130968678, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130969251, 2130969252, 2130969327, 2130969488, 2130969492, 2130969572, 2130969574, 2130970000, 2130970001};
  /**
   * Ten entries, positions 0 to 9, with 16843065 first and the larger ids after it in ascending
   * order.
   */
  public static final int[] STYLEABLE_h0 = new int[]{16843065, 2130969240, 2130969275, 2130969280, 2130969503, 2130969715, 2130969717, 2130969969, 2130969972, 2130969979};
  public static final int[] STYLEABLE_r0 = new int[]{2130968622, 2130968670, 2130969095, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969244, 2130969497, 2130969563, 2130969587, 2130969589, 2130969590, 2130969669};
  public static final int[] STYLEABLE_s0 = new int[]{16843072, 2130968973, 2130969293, 2130969701, 2130969709};
  public static final int[] STYLEABLE_t0 = new int[]{16843039, 16843040, 16843840, 2130968670, 2130968695, 2130968696, 2130968697, 2130968698, 2130968699, 2130968701, 2130968702, 2130968703, 2130968704, 2130969217, 2130969434, 2130969435, 2130969436, 2130969587, 2130969589, 2130969590, 2130969594, 2130969701, 2130969709, 2130969714};
  /**
   * A single entry, so only position 0 reads it.
   */
  public static final int[] STYLEABLE_R0 = new int[]{2130968631};
  public static final int[] STYLEABLE_S0 = new int[]{2130969654, 2130969712};
  public static final int[] STYLEABLE_T0 = new int[]{16843071, 16843072, 2130968804, 2130968805, 2130968806, 2130968808, 2130968809, 2130968810, 2130968989, 2130968990, 2130968992, 2130968993, 2130968995};
  public static final int[] STYLEABLE_V0 = new int[]{2130968812, 2130968813, 2130968814, 2130968815, 2130968816, 2130968817, 2130968818, 2130968819, 2130968820, 2130968821, 2130968822};
  public static final int[] STYLEABLE_X0 = new int[]{16843016, 2130968826, 2130968827, 2130968828};
  /**
   * The seven smallest values lead, then larger ones in ascending order. As everywhere here, the
   * positions are fixed by this listing alone and by nothing else.
   */
  public static final int[] STYLEABLE_Y0 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968832, 2130968833, 2130968837, 2130968838, 2130968841, 2130968842, 2130968843, 2130968845, 2130968846, 2130968847, 2130968848, 2130968849, 2130968850, 2130968851, 2130968856, 2130968857, 2130968858, 2130968860, 2130968877, 2130968878, 2130968879, 2130968880, 2130968881, 2130968882, 2130968883, 2130969113, 2130969241, 2130969255, 2130969260, 2130969672, 2130969701, 2130969709, 2130969720, 2130969888, 2130969903};
  public static final int[] STYLEABLE_N1 = new int[]{2130968831, 2130968852, 2130968853, 2130968854, 2130969698, 2130969733, 2130969735};
  public static final int[] STYLEABLE_V1 = new int[]{2130969276, 2130969278, 2130969279};
  public static final int[] STYLEABLE_Z1 = new int[]{2130968872, 2130968875};
  public static final int[] STYLEABLE_c2 = new int[]{2130968873, 2130969465, 2130969699};
  public static final int[] STYLEABLE_g2 = new int[]{2130968888, 2130968889, 2130968890, 2130968996, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969146, 2130969211, 2130969491, 2130969682, 2130969684, 2130969779, 2130969939, 2130969941, 2130969942, 2130969949, 2130969952, 2130969955};
  public static final int[] STYLEABLE_h2 = new int[]{2130969338, 2130969339};
  public static final int[] STYLEABLE_i2 = new int[]{16843173, 16843551, 16844359, 2130968632, 2130969323};
  public static final int[] STYLEABLE_j2 = new int[]{16843015, 2130968733, 2130968743, 2130968744};
  /**
   * Shares a long prefix with STYLEABLE_n2. Positions 0 to 12 match, ending at 16843072, and then
   * the two arrays part. Here position 13 is 16843551, while in STYLEABLE_n2 it is 16843189. This
   * array also holds 2130969358 and 2130969381, which STYLEABLE_n2 lacks, so the same id lands at
   * different positions further along as well.
   */
  public static final int[] STYLEABLE_k2 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968636, 2130968639, 2130968690, 2130968691, 2130968692, 2130968824, 2130968978, 2130968979, 2130969072, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969231, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969401, 2130969406, 2130969553, 2130969554, 2130969603, 2130969611, 2130969617, 2130969649, 2130969650, 2130969651, 2130969982, 2130969984, 2130969986, 2130970007};
  /**
   * Opens with 16842948, as STYLEABLE_k2 and STYLEABLE_n2 do, but its second entry is 16842965
   * rather than 16842960. So indexes past 0 diverge at once between this array and those two.
   */
  public static final int[] STYLEABLE_l2 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968690, 2130968691, 2130968692, 2130968824, 2130968864, 2130968865, 2130968866, 2130968867, 2130968868, 2130968975, 2130968978, 2130968979, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969231, 2130969332, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969401, 2130969402, 2130969406};
  public static final int[] STYLEABLE_m2 = new int[]{2130968981, 2130969616};
  /**
   * Differs from STYLEABLE_k2 by inserting 16843189 and 16843190 at positions 13 and 14, which
   * shifts the following shared entries two places later. For example, 16843551 sits at 15 here
   * and at 13 in STYLEABLE_k2.
   */
  public static final int[] STYLEABLE_n2 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968636, 2130968639, 2130968690, 2130968691, 2130968692, 2130968824, 2130968974, 2130968978, 2130968979, 2130969049, 2130969072, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969231, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969382, 2130969383, 2130969384, 2130969385, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969401, 2130969406, 2130969553, 2130969554, 2130969603, 2130969611, 2130969617, 2130969651, 2130969767, 2130969984, 2130969986};
  public static final int[] STYLEABLE_o2 = new int[]{2130969322, 2130969777};
  public static final int[] STYLEABLE_p2 = new int[]{16842931, 2130969335, 2130969336, 2130969337, 2130969386, 2130969399, 2130969400};
  public static final int[] STYLEABLE_q2 = new int[]{2130968649, 2130969023, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969030, 2130969031, 2130969032, 2130969499};
  public static final int[] STYLEABLE_r2 = new int[]{2130968647, 2130968648, 2130968689, 2130968896, 2130969077, 2130969216, 2130969742, 2130969909};
  /**
   * One entry, 2130969095, at position 0. The same id is at position 1 in STYLEABLE_t2 and at
   * position 12 in STYLEABLE_a.
   */
  public static final int[] STYLEABLE_s2 = new int[]{2130969095};
  public static final int[] STYLEABLE_t2 = new int[]{2130968887, 2130969095, 2130969139, 2130969140, 2130969241, 2130969720, 2130969725};
  public static final int[] STYLEABLE_u2 = new int[]{2130968693, 2130968694};
  public static final int[] STYLEABLE_x2 = new int[]{16842766, 2130968670, 2130968671, 2130968708, 2130969095, 2130969113, 2130969154, 2130969155, 2130969241, 2130969253, 2130969490, 2130969642, 2130969672, 2130969701, 2130969709, 2130969720, 2130969995};
  /**
   * A one-entry array that equals the first entry of STYLEABLE_u2. Position 0 reads the same value
   * in both, but position 1 exists only in STYLEABLE_u2.
   */
  public static final int[] STYLEABLE_y2 = new int[]{2130968693};
  public static final int[] STYLEABLE_A2 = new int[]{2130969310, 2130969412};
  public static final int[] STYLEABLE_D2 = new int[]{2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207};
  public static final int[] STYLEABLE_E2 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969198, 2130969208, 2130969209, 2130969210, 2130969991};
  public static final int[] STYLEABLE_F2 = new int[]{16843017, 16843264, 2130969213};
  /**
   * Holds 16842755, 16842960 and 16842961. STYLEABLE_K2 drops the middle value, so 16842961 is at
   * position 2 here and at position 1 there.
   */
  public static final int[] STYLEABLE_J2 = new int[]{16842755, 16842960, 16842961};
  public static final int[] STYLEABLE_K2 = new int[]{16842755, 16842961};
  public static final int[] STYLEABLE_L2 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
  public static final int[] STYLEABLE_M2 = new int[]{16843173, 16844052};
  public static final int[] STYLEABLE_N2 = new int[]{2130968634, 2130968705, 2130968727, 2130968997, 2130969018, 2130969269, 2130969270, 2130969271, 2130969272, 2130969585, 2130969675, 2130969677, 2130969679, 2130970009};
  /**
   * Eight entries, with 2130969434 at 0 and 2130969594 at 7. The first six also appear, in the
   * same order, from position 14 in STYLEABLE_t0.
   */
  public static final int[] STYLEABLE_O2 = new int[]{2130969434, 2130969435, 2130969436, 2130969587, 2130969589, 2130969590, 2130969592, 2130969594};
  public static final int[] STYLEABLE_P2 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969022, 2130969215, 2130969553, 2130969555, 2130969982, 2130969984, 2130969986};
  /**
   * Matches STYLEABLE_S2 from position 0 through 15. At 16 this array holds 2130970011, while
   * STYLEABLE_S2 holds 2130970010. Both arrays have 21 entries, so the same index stays in range
   * for each but can yield a different value.
   */
  public static final int[] STYLEABLE_Q2 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969022, 2130969215, 2130969553, 2130969555, 2130969984, 2130969986, 2130970011, 2130970012, 2130970013, 2130970014, 2130970015};
  public static final int[] STYLEABLE_R2 = new int[]{2130969022, 2130969072, 2130969215, 2130969320, 2130969555, 2130969603, 2130969605, 2130969606, 2130969607, 2130969608, 2130969736, 2130969984};
  public static final int[] STYLEABLE_S2 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969022, 2130969215, 2130969553, 2130969555, 2130969984, 2130969986, 2130970010, 2130970011, 2130970012, 2130970013, 2130970014};
  public static final int[] STYLEABLE_T2 = new int[]{2130969215, 2130969555, 2130969556, 2130969557, 2130969575, 2130969577, 2130969578, 2130969988, 2130969989, 2130969990, 2130970004, 2130970005, 2130970006};
  /**
   * The first entries track the platform-range prefix of STYLEABLE_k2 with some values left out.
   * Here 16842996 is already at position 1, whereas it is at 3 there.
   */
  public static final int[] STYLEABLE_U2 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968690, 2130968691, 2130968692, 2130968824, 2130968978, 2130968979, 2130969231, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969401, 2130969406, 2130969489, 2130969494, 2130969502, 2130969506};
  public static final int[] STYLEABLE_V2 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130969061, 2130969066, 2130969495, 2130969718};
  public static final int[] STYLEABLE_W2 = new int[]{16842931, 16842996, 16842997, 16843137};
  public static final int[] STYLEABLE_X2 = new int[]{2130969273, 2130969277, 2130969978};
  public static final int[] STYLEABLE_b3 = new int[]{16843436, 16843437};
  public static final int[] STYLEABLE_c3 = new int[]{2130968663, 2130968664, 2130968665, 2130968666, 2130968670};
  public static final int[] STYLEABLE_i3 = new int[]{2130969437, 2130969438, 2130969439, 2130969440, 2130969441, 2130969442};
  public static final int[] STYLEABLE_j3 = new int[]{16843296, 16843916, 2130969085, 2130969728, 2130969729, 2130969730, 2130969731};
  public static final int[] STYLEABLE_r3 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968670, 2130968671, 2130969006, 2130969095, 2130969254, 2130969256, 2130969257, 2130969258, 2130969261, 2130969262, 2130969672, 2130969701, 2130969709, 2130969780, 2130969781, 2130969954};
  public static final int[] STYLEABLE_M3 = new int[]{16842766, 2130968830, 2130969698, 2130969735};
  public static final int[] STYLEABLE_R3 = new int[]{16843277, 2130968670, 2130969035, 2130969036, 2130969037, 2130969038, 2130969570, 2130969656, 2130970027, 2130970028, 2130970029};
  public static final int[] STYLEABLE_b4 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969291, 2130969303, 2130969304, 2130969311, 2130969312, 2130969317};
  public static final int[] STYLEABLE_m4 = new int[]{16843237, 2130968807, 2130968832, 2130968834, 2130968835, 2130968836, 2130968837, 2130969672, 2130969701, 2130969709, 2130969771, 2130969780, 2130969781};
  public static final int[] STYLEABLE_x4 = new int[]{16843015, 2130968733, 2130968735, 2130968737, 2130968738, 2130968743, 2130968823, 2130968839, 2130969117, 2130969124, 2130969997};
  public static final int[] STYLEABLE_I4 = new int[]{2130969772, 2130969773};
  public static final int[] STYLEABLE_J4 = new int[]{2130969062, 2130969064, 2130969065, 2130969067, 2130969329};
  public static final int[] STYLEABLE_K4 = new int[]{2130968743, 2130969997};
  public static final int[] STYLEABLE_N4 = new int[]{2130969701, 2130969709};
  public static final int[] STYLEABLE_Q4 = new int[]{2130969914, 2130969915, 2130969916, 2130969917, 2130969973, 2130969974, 2130969975};
  /**
   * Three entries that differ from STYLEABLE_V4 only at position 0, 16843958 here against 16842804
   * there. Positions 1 and 2 read the same values in both arrays.
   */
  public static final int[] STYLEABLE_R4 = new int[]{16843958, 16844159, 2130969411};
  public static final int[] STYLEABLE_V4 = new int[]{16842804, 16844159, 2130969411};
  public static final int[] STYLEABLE_Z4 = new int[]{2130968670, 2130968874, 2130969321};
  public static final int[] STYLEABLE_a5 = new int[]{2130969430, 2130969432, 2130969563, 2130969789, 2130969940};
  public static final int[] STYLEABLE_g5 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
  public static final int[] STYLEABLE_h5 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968633, 2130968982, 2130969261, 2130969262, 2130969573, 2130969716, 2130969962};
  public static final int[] STYLEABLE_i5 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969641, 2130969782};
  public static final int[] STYLEABLE_j5 = new int[]{2130969507, 2130969508, 2130969509, 2130969510, 2130969511, 2130969512};
  public static final int[] STYLEABLE_k5 = new int[]{2130968636, 2130968639, 2130969072, 2130969552, 2130969554, 2130969603, 2130969649, 2130969650, 2130969651, 2130969984};
  public static final int[] STYLEABLE_l5 = new int[]{2130969576, 2130969579};
  public static final int[] STYLEABLE_m5 = new int[]{2130968642, 2130969019, 2130969332, 2130969513, 2130969553, 2130969721};
  public static final int[] STYLEABLE_n5 = new int[]{2130969039, 2130969333};
  public static final int[] STYLEABLE_o5 = new int[]{2130969840, 2130969841, 2130969842};
  public static final int[] STYLEABLE_p5 = new int[]{16843093, 16843097, 16843173, 2130969433, 2130969701};
  public static final int[] STYLEABLE_q5 = new int[]{2130968615, 2130968670, 2130969095, 2130969289, 2130969290, 2130969295, 2130969296, 2130969300, 2130969301, 2130969302, 2130969314, 2130969315, 2130969316, 2130969317, 2130969326, 2130969496};
  public static final int[] STYLEABLE_r5 = new int[]{2130969234, 2130969298, 2130969498, 2130969587, 2130969592, 2130969594, 2130969701, 2130969709};
  public static final int[] STYLEABLE_s5 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968711, 2130969064, 2130969065, 2130969083, 2130969095, 2130969234, 2130969290, 2130969292, 2130969294, 2130969295, 2130969296, 2130969297, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969313, 2130969315, 2130969317, 2130969318, 2130969496, 2130969701, 2130969709, 2130969783, 2130969784, 2130969785, 2130969786, 2130969963};
  public static final int[] STYLEABLE_a6 = new int[]{2130968871, 2130969838};
  public static final int[] STYLEABLE_b6 = new int[]{2130968651, 2130969069, 2130969070, 2130969071, 2130969410, 2130969485, 2130969493, 2130969558, 2130969568, 2130969581, 2130969674, 2130969750, 2130969751, 2130969752, 2130969753, 2130969754, 2130969964, 2130969965, 2130969967};
  public static final int[] STYLEABLE_c6 = new int[]{16843126, 16843465, 2130969584};
  /**
   * A one-entry array, readable only at position 0.
   */
  public static final int[] STYLEABLE_d6 = new int[]{2130969768};
  public static final int[] STYLEABLE_e6 = new int[]{16842972, 16843551, 2130969374, 2130969553, 2130970007};
  public static final int[] STYLEABLE_f6 = new int[]{2130969465};
  public static final int[] STYLEABLE_h6 = new int[]{2130969504, 2130969999};
  public static final int[] STYLEABLE_i6 = new int[]{2130969586, 2130969593};
  public static final int[] STYLEABLE_j6 = new int[]{16842948, 16842987, 16842993, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969334, 2130969671, 2130969741, 2130969756};
  public static final int[] STYLEABLE_l6 = new int[]{2130969283};
  public static final int[] STYLEABLE_n6 = new int[]{2130968700};
  public static final int[] STYLEABLE_p6 = new int[]{16842804, 16843087, 16843088, 2130968670, 2130969040, 2130969043, 2130969095, 2130969212, 2130969242, 2130969563, 2130969780, 2130969781, 2130969938};
  public static final int[] STYLEABLE_q6 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968637, 2130968638, 2130968653, 2130968660, 2130968670, 2130968877, 2130968972, 2130969042, 2130969218, 2130969234, 2130969242, 2130969263, 2130969331, 2130969652, 2130969653, 2130969685, 2130969686, 2130969687, 2130969787, 2130969796, 2130969996, 2130970008};
  public static final int[] STYLEABLE_r6 = new int[]{2130969001, 2130969002, 2130969003, 2130969004, 2130969005, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011};
  /**
   * Eleven entries. The first seven climb from 2130968989 to 2130968995 with no gaps, and four
   * larger ids follow. Positions 0 to 10 are valid.
   */
  public static final int[] STYLEABLE_C6 = new int[]{2130968989, 2130968990, 2130968991, 2130968992, 2130968993, 2130968994, 2130968995, 2130969701, 2130969709, 2130969780, 2130969781};
  public static final int[] STYLEABLE_D6 = new int[]{16843039, 16843040, 16843840, 2130968670, 2130968695, 2130969000, 2130969701, 2130969709};
  public static final int[] STYLEABLE_J6 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969232, 2130969233, 2130969324, 2130969325, 2130969505, 2130969911, 2130969912, 2130969913, 2130969919, 2130969920, 2130969921, 2130969925, 2130969926, 2130969927, 2130969928, 2130969929, 2130969933, 2130969934, 2130969935, 2130969969, 2130969970, 2130969971, 2130969976, 2130969977, 2130969978};
  public static final int[] STYLEABLE_n7 = new int[]{2130969738, 2130969739, 2130969740};
  public static final int[] STYLEABLE_o7 = new int[]{16843039, 2130968613, 2130968640, 2130968667, 2130968670, 2130968671, 2130969095, 2130969486, 2130969701, 2130969709};
  public static final int[] STYLEABLE_z7 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969625};
  public static final int[] STYLEABLE_A7 = new int[]{16842960, 2130968980};
  /**
   * The same values as STYLEABLE_h, in a separate array. Changing an element of either one alone
   * makes the two tables drift apart.
   */
  public static final int[] STYLEABLE_B7 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
  /**
   * A one-entry array holding 16843161, the same id that opens STYLEABLE_j.
   */
  public static final int[] STYLEABLE_C7 = new int[]{16843161};
  public static final int[] STYLEABLE_D7 = new int[]{2130969044};
  public static final int[] STYLEABLE_E7 = new int[]{16843044, 16843045, 16843074, 2130969723, 2130969749, 2130969801, 2130969802, 2130969806, 2130969922, 2130969923, 2130969924, 2130969968, 2130969980, 2130969981};
  /**
   * One entry, 2130969997, which is also the last entry of STYLEABLE_x4 and of STYLEABLE_K4, at
   * positions 10 and 1 respectively.
   */
  public static final int[] STYLEABLE_F7 = new int[]{2130969997};
  public static final int[] STYLEABLE_H7 = new int[]{16842754, 16842994, 16843087};
  public static final int[] STYLEABLE_I7 = new int[]{2130969809, 2130969810, 2130969811, 2130969812, 2130969813, 2130969814, 2130969815, 2130969816, 2130969817, 2130969818, 2130969819, 2130969820, 2130969821, 2130969822, 2130969823, 2130969824, 2130969825, 2130969826, 2130969827, 2130969828, 2130969829, 2130969830, 2130969832, 2130969833, 2130969835, 2130969836, 2130969837};
  public static final int[] STYLEABLE_k8 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969199, 2130969209, 2130969843, 2130969898};
  public static final int[] STYLEABLE_y8 = new int[]{2130969893};
  public static final int[] STYLEABLE_A8 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725, 2130968726, 2130969012, 2130969013, 2130969014, 2130969015, 2130969016, 2130969017, 2130969020, 2130969021, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969125, 2130969126, 2130969130, 2130969236, 2130969237, 2130969238, 2130969239, 2130969245, 2130969246, 2130969247, 2130969248, 2130969598, 2130969599, 2130969600, 2130969601, 2130969602, 2130969613, 2130969614, 2130969615, 2130969638, 2130969639, 2130969640, 2130969701, 2130969709, 2130969760, 2130969761, 2130969762, 2130969763, 2130969764, 2130969765, 2130969766, 2130969793, 2130969794, 2130969795};
  /**
   * Three entries, so positions 0 to 2. 16842804 comes first, as it does in several other arrays
   * such as STYLEABLE_C and STYLEABLE_D.
   */
  public static final int[] STYLEABLE_V9 = new int[]{16842804, 2130969111, 2130969112};
  public static final int[] STYLEABLE_Z9 = new int[]{16842927, 16843072, 2130968734, 2130968885, 2130968886, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130968988, 2130969429, 2130969431, 2130969487, 2130969496, 2130969561, 2130969562, 2130969625, 2130969788, 2130969790, 2130969791, 2130969939, 2130969943, 2130969944, 2130969945, 2130969946, 2130969947, 2130969948, 2130969950, 2130969951};
  public static final int[] STYLEABLE_aa = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968670, 2130969719};
  public static final int[] STYLEABLE_ka = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969982};
  public static final int[] STYLEABLE_la = new int[]{16842960, 2130968659, 2130968976, 2130968977, 2130969089, 2130969333, 2130969550, 2130969603, 2130969757, 2130969983, 2130969985};
  public static final int[] STYLEABLE_ma = new int[]{2130968980, 2130969665, 2130969666, 2130969667, 2130969668};
  public static final int[] STYLEABLE_na = new int[]{16842752, 16842970, 2130969588, 2130969591, 2130969908};
  public static final int[] STYLEABLE_oa = new int[]{16842964, 2130968670, 2130968671};
  /**
   * A single entry, 16842948, the same value that sits at position 0 of STYLEABLE_k2,
   * STYLEABLE_l2, STYLEABLE_n2 and STYLEABLE_U2.
   */
  public static final int[] STYLEABLE_pa = new int[]{16842948};
  /**
   * Three entries in ascending order: 16842960 at 0, 16842994 at 1 and 16842995 at 2. Any index
   * above 2 is out of range.
   */
  public static final int[] STYLEABLE_qa = new int[]{16842960, 16842994, 16842995};
}
