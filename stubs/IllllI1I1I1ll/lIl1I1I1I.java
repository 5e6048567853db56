// Stand-in for the scrambled name of OkHttp's MultipartBody: its Part carries a served okhttp3.MultipartBody.Part.
package IllllI1I1I1ll;

import okhttp3.MultipartBody;

public final class lIl1I1I1I {

    private lIl1I1I1I() {
    }

    /** MultipartBody.Part */
    public static final class lllI1llIl1lIl_2 {

        private final MultipartBody.Part part;

        public lllI1llIl1lIl_2(MultipartBody.Part part) {
            this.part = part;
        }

        public MultipartBody.Part part() {
            return part;
        }
    }
}
