/*
 * Stand-in for the CMAS server, the hospital booking platform that the app talks to, which cannot
 * be had here. It serves the endpoints that the app calls exactly as the Cmas*Service interfaces
 * describe them (path, HTTP method, path variables, query or form parameters, JSON body, access),
 * answers CmasControlResult JSON, and does the work on in-memory state seeded from cmas-data.json.
 * Tests and the start example run it in-process on 127.0.0.1 and point the app at it.
 */
package mobi.zendetro.medical.convenience.cmas.stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.javadoc.AutoJavadocException;
import mobi.zendetro.medical.convenience.cmas.api.CmasAccountService;
import mobi.zendetro.medical.convenience.cmas.api.CmasAppService;
import mobi.zendetro.medical.convenience.cmas.api.CmasArticleService;
import mobi.zendetro.medical.convenience.cmas.api.CmasAuthenService;
import mobi.zendetro.medical.convenience.cmas.api.CmasCardService;
import mobi.zendetro.medical.convenience.cmas.api.CmasDoctorService;
import mobi.zendetro.medical.convenience.cmas.api.CmasEstimateService;
import mobi.zendetro.medical.convenience.cmas.api.CmasHospitalService;
import mobi.zendetro.medical.convenience.cmas.api.CmasQueuingService;
import mobi.zendetro.medical.convenience.cmas.api.CmasRegistrationService;
import mobi.zendetro.medical.convenience.cmas.api.CmasReportService;
import mobi.zendetro.medical.convenience.cmas.api.CmasVerifyService;
import mobi.zendetro.medical.convenience.cmas.api.access.AgentAccess;
import mobi.zendetro.medical.convenience.cmas.api.access.AuthenticationAccess;
import mobi.zendetro.medical.convenience.cmas.api.access.TerminalAccess;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ValueConstants;

public class CmasStandIn {

	/** The path under which the API is served. */
	public static final String CONTEXT = "/cmas";

	/** The path under which the pictures that the API names (doctors, sample cards) are served. */
	static final String PHOTO_PATH = "/photo/";

	private static final ThreadLocal<Method> CURRENT_METHOD = new ThreadLocal<Method>();
	private static final ThreadLocal<String> CURRENT_USER = new ThreadLocal<String>();

	public final CmasData data = new CmasData();

	private final Gson gson = new Gson();
	private final List<Route> routes = new ArrayList<Route>();
	private final HttpServer server;

	private static class Route {
		final String httpMethod;
		final String[] segments;
		final Method apiMethod;
		final Object endpoints;
		final Method implementation;

		Route(String httpMethod, String[] segments, Method apiMethod, Object endpoints, Method implementation) {
			this.httpMethod = httpMethod;
			this.segments = segments;
			this.apiMethod = apiMethod;
			this.endpoints = endpoints;
			this.implementation = implementation;
		}
	}

	/** An answer other than a JSON result, such as a refused request. */
	private static class HttpError extends Exception {
		final int status;

		HttpError(int status, String message) {
			super(message);
			this.status = status;
		}
	}

	/**
	 * Starts the stand-in on a free port of 127.0.0.1.
	 */
	public CmasStandIn() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext(CONTEXT, this::handleApi);
		server.createContext(PHOTO_PATH, this::handlePhoto);
		HospitalEndpoints hospital = new HospitalEndpoints(data);
		addRoutes(CmasHospitalService.class, hospital);
		addRoutes(CmasArticleService.class, hospital);
		addRoutes(CmasAppService.class, hospital);
		addRoutes(CmasReportService.class, hospital);
		AccountEndpoints accounts = new AccountEndpoints(data);
		addRoutes(CmasVerifyService.class, accounts);
		addRoutes(CmasAccountService.class, accounts);
		addRoutes(CmasAuthenService.class, accounts);
		RegistrationEndpoints registration = new RegistrationEndpoints(data);
		addRoutes(CmasRegistrationService.class, registration);
		addRoutes(CmasQueuingService.class, registration);
		addRoutes(CmasCardService.class, new CardEndpoints(data));
		DoctorEndpoints doctors = new DoctorEndpoints(data);
		addRoutes(CmasDoctorService.class, doctors);
		addRoutes(CmasEstimateService.class, doctors);
		server.start();
	}

	/** The address to give the app as CmasApiServiceHandler.CMAS_PHOTO_URL. */
	public String photoUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** The address to give the app as CmasApiServiceHandler.CMAS_URL. */
	public String url() {
		return photoUrl() + CONTEXT;
	}

	public void stop() {
		server.stop(0);
	}

	/**
	 * The logged-in user of the request being served, or null on an endpoint that needs no login.
	 */
	static String currentUserId() {
		return CURRENT_USER.get();
	}

	/**
	 * A failure with one of the codes that the called API method documents, and its message.
	 */
	static <T> CmasControlResult<T> error(int code) {
		AutoJavadocException documented = CURRENT_METHOD.get().getAnnotation(AutoJavadocException.class);
		for (AutoJavadoc doc : documented.value()) {
			if (doc.len() == code) {
				return new CmasControlResult<T>(code, doc.desc());
			}
		}
		throw new IllegalArgumentException(code + " is not documented on " + CURRENT_METHOD.get());
	}

	private void addRoutes(Class<?> api, Object endpoints) {
		String root = api.getAnnotation(RequestMapping.class).value()[0];
		for (Method apiMethod : api.getMethods()) {
			RequestMapping mapping = apiMethod.getAnnotation(RequestMapping.class);
			Method implementation;
			try {
				implementation = endpoints.getClass().getMethod(apiMethod.getName(), apiMethod.getParameterTypes());
			} catch (NoSuchMethodException e) {
				continue; // not called by the app, so not served
			}
			routes.add(new Route(mapping.method()[0].name(), (root + mapping.value()[0]).split("/"), apiMethod, endpoints, implementation));
		}
	}

	private void handleApi(HttpExchange exchange) throws IOException {
		String body;
		int status = 200;
		try {
			body = gson.toJson(serve(exchange));
		} catch (HttpError e) {
			status = e.status;
			body = e.getMessage();
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
			body = String.valueOf(e);
		}
		send(exchange, status, "application/json; charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
	}

	private Object serve(HttpExchange exchange) throws Exception {
		String[] path = exchange.getRequestURI().getRawPath().substring(CONTEXT.length()).split("/");
		Route route = null;
		Map<String, String> pathVariables = null;
		for (Route candidate : routes) {
			Map<String, String> variables = match(candidate, exchange.getRequestMethod(), path);
			// As in Spring MVC, the template with fewer variables wins: literal segments come first.
			if (variables != null && (route == null || variables.size() < pathVariables.size())) {
				route = candidate;
				pathVariables = variables;
			}
		}
		// A path that some route matches under another HTTP method also gets 404 here, where
		// Spring MVC answers 405 Method Not Allowed.
		if (route == null) {
			throw new HttpError(404, "no endpoint " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
		}
		byte[] content = exchange.getRequestBody().readAllBytes();
		Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
		String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
		if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
			params.putAll(parseForm(new String(content, StandardCharsets.UTF_8)));
		}
		Object[] args = bind(route.apiMethod, pathVariables, params, content);

		String userId = null;
		if (needsLogin(route.apiMethod)) {
			userId = data.sessionUser(exchange.getRequestHeaders().getFirst("Login-UserId"),
					exchange.getRequestHeaders().getFirst("Authentication"));
			if (userId == null) {
				return new CmasControlResult<Object>(401, "登录已失效，请重新登录");
			}
		}
		CURRENT_METHOD.set(route.apiMethod);
		CURRENT_USER.set(userId);
		try {
			synchronized (data) {
				return route.implementation.invoke(route.endpoints, args);
			}
		} catch (InvocationTargetException e) {
			throw (Exception) e.getCause();
		} finally {
			CURRENT_METHOD.remove();
			CURRENT_USER.remove();
		}
	}

	private static Map<String, String> match(Route route, String httpMethod, String[] path) {
		if (!route.httpMethod.equals(httpMethod) || route.segments.length != path.length) {
			return null;
		}
		Map<String, String> variables = new HashMap<String, String>();
		for (int i = 0; i < path.length; i++) {
			String segment = route.segments[i];
			if (segment.startsWith("{")) {
				variables.put(segment.substring(1, segment.length() - 1), decode(path[i]));
			} else if (!segment.equals(path[i])) {
				return null;
			}
		}
		return variables;
	}

	/**
	 * A method's own access marker takes the place of its interface's.
	 */
	private static boolean needsLogin(Method apiMethod) {
		for (Class<? extends Annotation> access : new Class[] { AuthenticationAccess.class, TerminalAccess.class, AgentAccess.class }) {
			if (apiMethod.isAnnotationPresent(access)) {
				return apiMethod.isAnnotationPresent(AuthenticationAccess.class);
			}
		}
		return apiMethod.getDeclaringClass().isAnnotationPresent(AuthenticationAccess.class);
	}

	private Object[] bind(Method apiMethod, Map<String, String> pathVariables, Map<String, String> params, byte[] content)
			throws HttpError {
		Annotation[][] annotations = apiMethod.getParameterAnnotations();
		Type[] types = apiMethod.getGenericParameterTypes();
		Object[] args = new Object[types.length];
		for (int i = 0; i < args.length; i++) {
			for (Annotation annotation : annotations[i]) {
				if (annotation instanceof PathVariable) {
					args[i] = convert(pathVariables.get(((PathVariable) annotation).value()), apiMethod.getParameterTypes()[i]);
				} else if (annotation instanceof RequestParam) {
					RequestParam param = (RequestParam) annotation;
					String value = params.get(param.value());
					if (value == null && !ValueConstants.DEFAULT_NONE.equals(param.defaultValue())) {
						value = param.defaultValue();
					}
					if (value == null && param.required()) {
						throw new HttpError(400, "missing parameter " + param.value());
					}
					args[i] = value == null ? null : convert(value, apiMethod.getParameterTypes()[i]);
				} else if (annotation instanceof RequestBody) {
					args[i] = gson.fromJson(new String(content, StandardCharsets.UTF_8), types[i]);
					if (args[i] == null && ((RequestBody) annotation).required()) {
						throw new HttpError(400, "missing request body");
					}
				}
			}
		}
		return args;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static Object convert(String value, Class<?> type) throws HttpError {
		try {
			if (type == String.class) {
				return value;
			} else if (type == Integer.class || type == int.class) {
				// An empty value fails with 400 here, while Spring's string-to-number conversion
				// gives null for an empty string.
				return Integer.valueOf(value);
			} else if (type == Boolean.class || type == boolean.class) {
				// Only "true" and "false" are taken, and case counts, while Spring also accepts
				// yes, no, on, off, 1 and 0 in any case.
				if (!value.equals("true") && !value.equals("false")) {
					throw new IllegalArgumentException(value);
				}
				return Boolean.valueOf(value);
			} else if (type.isEnum()) {
				// An empty or padded name fails with 400 here, while Spring trims the name and
				// turns an empty one into null.
				return Enum.valueOf((Class<Enum>) type, value);
			} else if (type.isArray()) {
				String[] items = value.split(",");
				Object array = java.lang.reflect.Array.newInstance(type.getComponentType(), items.length);
				for (int i = 0; i < items.length; i++) {
					// Items are not trimmed here, unlike in Spring's string-to-array conversion,
					// so "1, 2" fails with 400 for an Integer array.
					java.lang.reflect.Array.set(array, i, convert(items[i], type.getComponentType()));
				}
				return array;
			}
		} catch (IllegalArgumentException e) {
			throw new HttpError(400, "cannot convert " + value + " to " + type.getSimpleName());
		}
		// Any other parameter type, such as long, is refused with 500, while Spring would convert
		// it.
		throw new HttpError(500, "unsupported parameter type " + type);
	}

	/**
	 * A repeated name keeps only its last value here, so an array parameter can only come as one
	 * comma-separated value, while Spring binds every value of a repeated parameter into an array.
	 */
	private static Map<String, String> parseForm(String form) {
		Map<String, String> params = new HashMap<String, String>();
		if (form != null && !form.isEmpty()) {
			for (String pair : form.split("&")) {
				int eq = pair.indexOf('=');
				params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return params;
	}

	/**
	 * Percent-decodes a path segment; unlike in a form, '+' stands for itself.
	 */
	private static String decode(String segment) {
		return URLDecoder.decode(segment.replace("+", "%2B"), StandardCharsets.UTF_8);
	}

	/**
	 * Any picture is a solid circle, in a colour that its name picks.
	 */
	private void handlePhoto(HttpExchange exchange) throws IOException {
		BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = image.createGraphics();
		graphics.setColor(Color.getHSBColor((exchange.getRequestURI().getPath().hashCode() & 0xff) / 255f, 0.6f, 0.85f));
		graphics.fillOval(0, 0, 300, 300);
		graphics.dispose();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		send(exchange, 200, "image/png", png.toByteArray());
	}

	private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
