/*
 * Reflective proxy that turns calls on a Cma*Service interface into background calls on its Cmas*
 * counterpart. invoke splits the callback from the arguments, finds the target method by name,
 * lets onBefore cancel, and then runs the call on a pooled thread. The outcome or error is posted
 * to the main thread by deliver.
 */
package mobi.zendetro.cma.api.client;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Asynchronous client of the CMAS API. A call on a Cma*Service proxy takes the callback first and
 * then, by position, the arguments of the Cmas*Service method of the same name, which
 * {@link CmasApiServiceHandler} sends on a background thread.
 */
public class CmaServiceHandler implements InvocationHandler {

	/**
	 * A cached pool starts threads as needed, so concurrent calls don't queue behind each other.
	 */
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

	private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

	public static <I> I serviceOf(Class<I> serviceInterfaceClass) {
		// Each proxy gets its own stateless handler, so proxies can be made freely per call.
		return serviceInterfaceClass.cast(Proxy.newProxyInstance(serviceInterfaceClass.getClassLoader(),
				new Class<?>[] { serviceInterfaceClass }, new CmaServiceHandler()));
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		// Every proxied method must take its callback first. For submitSuggestion(cb, "text"),
		// cmasArgs becomes ["text"].
		final CmaResult<Object> callback = (CmaResult<Object>) args[0];
		final Object[] cmasArgs = Arrays.copyOfRange(args, 1, args.length);
		// The Cmas* interface comes from the annotation on the declaring Cma* interface. A missing
		// annotation or unknown name throws here, before onBefore.
		final Class<?> cmasInterface = method.getDeclaringClass().getAnnotation(TargetCmasApi.class).value();
		final Method cmasMethod = findMethod(cmasInterface, method.getName());

		// A veto returns at once with no request, and none of the later callbacks run.
		if (!callback.onBefore()) {
			return null;
		}
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				Object result = null;
				Throwable error = null;
				try {
					result = cmasMethod.invoke(CmasApiServiceHandler.serviceOf(cmasInterface), cmasArgs);
				} catch (InvocationTargetException e) {
					error = e.getCause();
					// An IOException of the request arrives wrapped, as Cmas* methods don't declare it.
					if (error instanceof UndeclaredThrowableException) {
						error = error.getCause();
					}
				} catch (Throwable t) {
					error = t;
				}
				deliver(callback, result, error);
			}
		});
		// Proxied methods are void; results reach only the callback.
		return null;
	}

	private static void deliver(final CmaResult<Object> callback, final Object result, final Throwable error) {
		MAIN_HANDLER.post(new Runnable() {
			@Override
			public void run() {
				try {
					if (error == null) {
						// If onResult throws, the same callback's onError gets that throwable.
						// onAfter runs either way.
						callback.onResult(result);
					} else {
						callback.onError(error);
					}
				} catch (Throwable t) {
					callback.onError(t);
				}
				callback.onAfter();
			}
		});
	}

	private static Method findMethod(Class<?> cmasInterface, String name) {
		// The first method with that name is used, so the Cmas* interface should not overload
		// names the proxy uses.
		for (Method m : cmasInterface.getMethods()) {
			if (m.getName().equals(name)) {
				return m;
			}
		}
		throw new IllegalArgumentException(cmasInterface.getName() + " has no method " + name);
	}
}
