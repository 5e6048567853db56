// Stand-in for the scrambled name of Retrofit's @Part annotation (read by com.yr.network.NetworkClient).
package lIll1Ill11I1.I11II1llllII;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface llIllI111Il {
}
