package fr.tallano.ralralix;

/**
 * The attribute arrays the custom views pass to obtainStyledAttributes. Each one is the app's own
 * R.styleable array, whose indices follow the attribute order of res/values/attrs.xml.
 */
public final class Styleables {

    public static final int[] SectionHeaderView = R.styleable.SectionHeaderView;

    public static final int[] SeparatorView = R.styleable.SeparatorView;

    public static final int[] PasswordView = R.styleable.PasswordView;

    public static final int[] RatingView = R.styleable.RatingView;

    public static final int[] StateButton = R.styleable.StateButton;

    public static final int[] PreferenceView = R.styleable.PreferenceView;

    public static final int[] VoucherCodeView = R.styleable.VoucherCodeView;

    private Styleables() {
    }
}
