// Stand-in for a scrambled FragmentPagerAdapter subclass: hands on to androidx FragmentPagerAdapter; subclasses override either getItem(int) or IlII1Il1111l(int).
package androidx.fragment.app;

public abstract class lIll1Ill11I1_2 extends FragmentPagerAdapter {

    @SuppressWarnings("deprecation")
    public lIll1Ill11I1_2(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return IlII1Il1111l(position);
    }

    /** Subclasses that don't override getItem supply their pages here. */
    public Fragment IlII1Il1111l(int position) {
        throw new IllegalStateException(getClass().getName() + " overrides neither getItem nor IlII1Il1111l");
    }
}
