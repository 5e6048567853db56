// Stand-in for the scrambled name of OkHttp's RequestBody: carries a served okhttp3.RequestBody.
package IllllI1I1I1ll;

import okhttp3.RequestBody;

public class ll1l1Il11lIIl {

    private final RequestBody body;

    public ll1l1Il11lIIl(RequestBody body) {
        this.body = body;
    }

    public RequestBody body() {
        return body;
    }
}
