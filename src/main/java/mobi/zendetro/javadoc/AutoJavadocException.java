package mobi.zendetro.javadoc;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Lists the error codes that an API method answers.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface AutoJavadocException {
	AutoJavadoc[] value();
}
