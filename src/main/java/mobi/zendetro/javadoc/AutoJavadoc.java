package mobi.zendetro.javadoc;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Documents an API element. Inside {@link AutoJavadocException} the len attribute holds an error
 * code and desc its message.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface AutoJavadoc {
	String name();

	String desc();

	int len() default 0;

	String version() default "";
}
