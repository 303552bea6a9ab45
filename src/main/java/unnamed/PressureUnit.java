/*
 * Lists the pressure units, each tied to a numeric code and to two string resources. getName
 * returns the text of the short-form resource.
 */
package unnamed;

import android.content.Context;

import easy.weather.R;

public enum PressureUnit {
    PA(0, R.string.pa, R.string.contraction_pa),
    BAR(1, R.string.bar, R.string.contraction_bar),
    AT(2, R.string.at, R.string.contraction_at),
    ATM(3, R.string.atm, R.string.contraction_atm),
    MMHG(4, R.string.millimeter_of_mercury, R.string.contraction_millimeter_of_mercury),
    PSI(5, R.string.psi, R.string.contraction_psi),
    INHG(6, R.string.inhg, R.string.contraction_inhg);

    /**
     * The code is public, and PressureUnitResolver matches it as text. The codes run from 0 to 6
     * in declaration order.
     */
    public Integer code;
    private Integer nameResId;
    private Integer contractionResId;

    PressureUnit(Integer code, Integer nameResId, Integer contractionResId) {
        this.code = code;
        this.nameResId = nameResId;
        this.contractionResId = contractionResId;
    }

    public final String getName(Context context) {
        String result;
        // A null context gives null instead of throwing.
        if (context == null) result = null;
        else result = context.getResources().getString(contractionResId);
        return result;
    }
}
