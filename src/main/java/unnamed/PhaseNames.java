/*
 * Maps phase numbers 1 to 4 to fixed labels. phaseName gives an ASCII name, and describePhase
 * gives a bracketed label chosen through AnalyticsUtils.PhaseSwitchMap.phaseIndices. newPhaseArray
 * returns the four numbers in order.
 */
package unnamed;

public final class PhaseNames {

  public static String phaseName(int phase) {
    if (phase == 1) {
      return "CONFIG";
    }
    if (phase == 2) {
      return "ORDER";
    }
    if (phase == 3) {
      return "MSTPARAM";
    }
    if (phase == 4) {
      return "PRMCONTEXT";
    }
    // Any other number, including 0, returns the text null, not a null reference.
    return "null";
  }

  public static String describePhase(int phase) {
    int[] phaseIndices = AnalyticsUtils.PhaseSwitchMap.phaseIndices;
    if (phase == 0) {
      throw null;
    }
    // The phase is shifted down by one, so phase 1 reads index 0, and a phase beyond the array's
    // length throws ArrayIndexOutOfBoundsException.
    switch (phaseIndices[phase - 1]) {
      case 1:
        return "[\u521d\u671f\u8a2d\u5b9a]";
      case 2:
        return "[\u30e1\u30bd\u30c3\u30c9\u5b9f\u884c\u9806\u5e8f]";
      case 3:
        return "[\u5fc5\u9808\u30d1\u30e9\u30e1\u30fc\u30bf]";
      case 4:
        return "[\u30d1\u30e9\u30e1\u30fc\u30bf\u30d5\u30a9\u30fc\u30de\u30c3\u30c8]";
      default:
        return "";
    }
  }

  public static int[] newPhaseArray() {
    return new int[]{1, 2, 3, 4};
  }
}
