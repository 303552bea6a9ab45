/*
 * Maps a stored numeric code to a PressureUnit by comparing the string forms of the codes.
 */
package unnamed;

public final class PressureUnitResolver {

    private static PressureUnit findUnitByCode(String unitCode) {
        // A null code falls back to MMHG (code 4). A code with no matching unit, such as 9,
        // returns null.
        if (unitCode == null) {
            unitCode = "" + PressureUnit.MMHG.code;
        }
        for (PressureUnit unit : PressureUnit.values()) {
            if (("" + unit.code).equals(unitCode)) {
                return unit;
            }
        }
        return null;
    }

    public final PressureUnit getUnit(Integer unitCode) {
        // a missing code falls back to the default unit
        return findUnitByCode(unitCode == null ? null : "" + unitCode);
    }
}
