package mobi.zendetro.cma.util;

import android.view.View;
import android.widget.AdapterView;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Binds annotated fields and methods of a screen, a fragment or a list holder to the views of its
 * layout. Private members and those of superclasses are bound too.
 */
public class AutoInjecter {

	/** The layout that a screen or fragment shows; a subclass shows its superclass's. */
	@Inherited
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.TYPE)
	public @interface ContentLayout {
		int value();
	}

	/** A field that receives the view of this id. */
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.FIELD)
	public @interface ViewInject {
		int value();
	}

	/** A method without parameters that runs when the view of this id is clicked. */
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.METHOD)
	public @interface ViewOnClickListener {
		int value();
	}

	/** A method (AdapterView, View, int, long) that runs when an item of this list is clicked. */
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.METHOD)
	public @interface AdapterViewOnItemClickListener {
		int value();
	}

	public static int contentLayoutOf(Object target) {
		ContentLayout layout = target.getClass().getAnnotation(ContentLayout.class);
		return layout == null ? 0 : layout.value();
	}

	public static void inject(final Object target, View root) {
		for (Class<?> c = target.getClass(); c != Object.class && !c.getName().startsWith("android."); c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				ViewInject inject = field.getAnnotation(ViewInject.class);
				if (inject != null) {
					field.setAccessible(true);
					try {
						field.set(target, root.findViewById(inject.value()));
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}
			}
			for (final Method method : c.getDeclaredMethods()) {
				ViewOnClickListener click = method.getAnnotation(ViewOnClickListener.class);
				AdapterViewOnItemClickListener itemClick = method.getAnnotation(AdapterViewOnItemClickListener.class);
				if (click != null || itemClick != null) {
					method.setAccessible(true);
				}
				if (click != null) {
					root.findViewById(click.value()).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							call(method, target);
						}
					});
				}
				if (itemClick != null) {
					((AdapterView<?>) root.findViewById(itemClick.value())).setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							call(method, target, parent, view, position, id);
						}
					});
				}
			}
		}
	}

	private static void call(Method method, Object target, Object... args) {
		try {
			method.invoke(target, args);
		} catch (Exception e) {
			throw new IllegalStateException(method.toString(), e);
		}
	}
}
