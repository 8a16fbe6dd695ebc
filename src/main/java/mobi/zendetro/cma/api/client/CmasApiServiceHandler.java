/*
 * Turns calls on an interface into HTTP requests to the CMAS server through a JDK dynamic proxy.
 * serviceOf wraps an interface, and each call then reaches invoke. invoke has parseMethod build
 * the URL, query string or body from the Spring RequestMapping, PathVariable, RequestParam and
 * RequestBody annotations, then adds app, hospital and login headers and sends the request with a
 * fresh Apache HttpClient. A 200 response body is parsed by Gson into the method's generic return
 * type, and any other status becomes a CmasControlResult carrying the code. The base URL comes
 * from the static environment switch, which runs once when the class loads.
 */
package mobi.zendetro.cma.api.client;

import android.content.Context;

import com.google.gson.Gson;
import com.valtetor.conveniencemedical.ConvenienceMedicalApplication;
import com.valtetor.conveniencemedical.act.base.util.LogManager;
import com.valtetor.conveniencemedical.bean.UserBean;
import com.valtetor.conveniencemedical.util.BusinessUtils;
import com.valtetor.conveniencemedical.util.SelectHospitalUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.methods.HttpOptions;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpTrace;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.CoreProtocolPNames;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Holds no per-call state apart from the constant charset; all request data comes from the Method
 * and its arguments.
 */
public class CmasApiServiceHandler implements InvocationHandler {
    //正式服
     protected  static final  String CMAS_OFFICAL_SERVER = "https://api.medical-service.example/bl";
     /**
      * Host roots without the API path; the static block copies the one that matches the chosen
      * server into CMAS_PHOTO_URL.
      */
     protected  static final  String CMAS_OFFICAL_SERVER_PHOTO = "http://manage.medical-service.example";
    //开发服
    protected  static final  String DAOTIAN_407_BOOK_SERVER_DEVELOP = "http://203.0.113.10:8018/cmas";
    protected  static final  String DAOTIAN_407_BOOK_SERVER_DEVELOP_PHOTO = "http://203.0.113.10:8018";
    //测试服
     protected  static final  String DAOTIAN_407_BOOK_SERVER_TESTING = "http://203.0.113.10:8017/cmas";
     protected  static final  String DAOTIAN_407_BOOK_SERVER_TESTING_PHOTO = "http://203.0.113.10:8017";

    /**
     * Public and not final: parseMethod reads it on every call, so a later assignment redirects
     * all following requests.
     */
    public static  String CMAS_URL = null;
    public static  String CMAS_PHOTO_URL = null;

    static{

        // Runs once at class load, so the environment must be settled before this class is first
        // used; any value other than DEVELOP or TESTING gets the official server.
        switch (ConvenienceMedicalApplication.getEnvironment()){
            case DEVELOP:
                CMAS_URL = DAOTIAN_407_BOOK_SERVER_DEVELOP;
                CMAS_PHOTO_URL = DAOTIAN_407_BOOK_SERVER_DEVELOP_PHOTO;
                break;
            case TESTING:
                CMAS_URL = DAOTIAN_407_BOOK_SERVER_TESTING;
                CMAS_PHOTO_URL = DAOTIAN_407_BOOK_SERVER_TESTING_PHOTO;
                break;
            case RELEASE:
                CMAS_URL = CMAS_OFFICAL_SERVER;
                CMAS_PHOTO_URL = CMAS_OFFICAL_SERVER_PHOTO;
                break;
            default:
                CMAS_URL = CMAS_OFFICAL_SERVER;
                CMAS_PHOTO_URL = CMAS_OFFICAL_SERVER_PHOTO;

        }
    }


    /**
     * Sets the request content charset and the form and JSON entity encoding; response decoding
     * and URL encoding name UTF-8 directly.
     */
    private final String charset = "UTF-8";

    /**
     * Each call builds a new proxy with its own handler; the class must be an interface, and the
     * proxy is defined in that interface's class loader.
     */
    public static <I> I serviceOf(Class<I> serviceInterfaceClass) {
        return (I)Proxy.newProxyInstance(
                serviceInterfaceClass.getClassLoader(),
                new Class<?>[]{serviceInterfaceClass},
                new CmasApiServiceHandler());
    }

    /**
     * Returns whatever SelectHospitalUtil.getHospitalCode() gives, and the guarded branch reads
     * the same value again; a null result just leaves out the Hospital-Code header.
     */
    private String getHospitalCode() {
        String mHospitalCode = SelectHospitalUtil.getHospitalCode();
        if(SelectHospitalUtil.openSelectHospital && SelectHospitalUtil.getHospitalCode() != null){
            try{
                mHospitalCode = SelectHospitalUtil.getHospitalCode();
            }catch (NullPointerException ex){
                ex.printStackTrace();
            }
        }
        return mHospitalCode;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // parseMethod runs first, so a missing required argument or an unknown path variable
        // throws before any user lookup or network call.
        HttpRequestBase request = parseMethod(method, args);

        Context context = ConvenienceMedicalApplication.getApplication();
        String userId = BusinessUtils.getShareUserId(context);
        // With no logged-in user the token stays null and the request goes out without login
        // headers.
        UserBean user = BusinessUtils.getLoginUser(context, userId);
        String token = null;
        if(user != null){
            token = user.getToken();
        }

        // 添加必要的HTTP头部
        request.addHeader("Accept", "application/json");
        request.addHeader("Terminal-Agent", "Android");
        int versionCode = ConvenienceMedicalApplication.getApplication().getVersionCode();
        String versionName = ConvenienceMedicalApplication.getApplication().getVersionName();
        request.addHeader("Version-Code", versionCode+"");
        request.addHeader("Version-Name", versionName);


        String hospitalCode = getHospitalCode();

        if(hospitalCode != null ){
            request.addHeader("Hospital-Code",hospitalCode);
        }

        // Both headers go together: a token without a user id, or a user id without a token, sends
        // neither.
        if(token != null && userId != null){
            request.addHeader("Authentication",token);
            request.addHeader("Login-UserId",userId);
        }

        request.addHeader("Package-Name", ConvenienceMedicalApplication.getApplication().getPackageName());

        // 发送请求
        HttpClient client = new DefaultHttpClient();
        // A new client per call waits 10 s (10 * 1000 ms) to connect and 20 s for data; a timeout
        // or I/O error from execute propagates out of invoke to the caller.
        client.getParams().setParameter(CoreProtocolPNames.HTTP_CONTENT_CHARSET, charset);
        client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 10 * 1000);
        client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 20 * 1000);

        HttpResponse response = client.execute(request);

        Object javaResult = null;

        // Any status other than 200, other 2xx codes included, skips the body and yields a
        // CmasControlResult built from the code, e.g. 500 gives the message "[500]网络不给力呀！".
        if(response.getStatusLine().getStatusCode() != HttpStatus.SC_OK){
            javaResult = new CmasControlResult<>(response.getStatusLine().getStatusCode(),"["+response.getStatusLine().getStatusCode() +"]"+"网络不给力呀！");

        }else{
        	
            HttpEntity entity = response.getEntity();
            // With no entity or no content stream javaResult stays null, so a 200 without a body
            // returns null.
            if (entity == null) {
                
            }else{
            	 InputStream instream = entity.getContent();
                 if (instream == null) {
                     
                 }else{
                 	
                 	 Gson gson = null;
                      try {

                          BufferedReader r = new BufferedReader(new InputStreamReader(instream, "UTF-8"));
                          StringBuilder total = new StringBuilder();
                          // readLine drops line terminators, so a multi-line JSON body is joined
                          // into one line; parsing is unaffected because JSON line breaks are only
                          // whitespace.
                          for (String line = r.readLine(); line != null; line = r.readLine()) {
                              total.append(line);
                          }
                          String json = total.toString();
                          LogManager.LogShow("reponse", json, 113);
                          // getGenericReturnType keeps type arguments, so a method declared to
                          // return CmasControlResult<X> gets its payload decoded as X rather than
                          // as a generic map.
                          gson = new Gson();
                          // 带泛型的解析
                          javaResult = gson.fromJson(json, method.getGenericReturnType());
                      } finally {
                          // Closing the input stream will trigger connection
                          // release
                          instream.close();
                          // Runs even when reading or parsing throws, closing the stream and
                          // consuming the entity before the exception leaves this block.
                          entity.consumeContent();
                      }
                 
                 }
            }

        }




        // 每次调用新建的客户端用完即关闭，非200应答未读的连接也一并释放
        client.getConnectionManager().shutdown();
        // Null for a 200 without a body; otherwise the parsed object or the error result.
        return javaResult;
    }

    /**
     * 解析Proxy类中方法上的注解
     *
     * @param method
     * @param args
     * @return
     * @throws UnsupportedEncodingException
     */
    private HttpRequestBase parseMethod(Method method, Object[] args) throws UnsupportedEncodingException {
        // Only the first value and the first HTTP method of each RequestMapping are used; the
        // class-level mapping is optional, but a method without its own mapping fails with
        // NullPointerException.
        Class<?> javaClass = method.getDeclaringClass();
        RequestMapping rootPath = javaClass.getAnnotation(RequestMapping.class);
        RequestMapping path = method.getAnnotation(RequestMapping.class);

        // Example: class mapping /doctor and method mapping /detail/{id} give CMAS_URL +
        // "/doctor/detail/{id}" before placeholders are filled.
        final StringBuilder url = new StringBuilder(CMAS_URL);
        RequestMethod httpMethod = path.method()[0];

        if (rootPath != null) {
            url.append(rootPath.value()[0]);
        }

        url.append(path.value()[0]);

        Annotation[][] annotations = method.getParameterAnnotations();

        List<NameValuePair> formParams = new ArrayList<>();
        String content = null;
        // annotations[i] lines up with args[i]; a parameter carrying none of the three annotations
        // is ignored.
        for (int i = 0; i < annotations.length; i++) {
            for (Annotation annotation : annotations[i]) {

                if (annotation instanceof PathVariable) {
                    PathVariable pathVariable = (PathVariable) annotation;

                    if (args[i] == null) {
                        throw new NullPointerException("PathVariable["+i+"]["+pathVariable.value()+"] is required");
                    }

                    String placeholder = "{"+pathVariable.value()+"}";
                    // Only the first occurrence of the placeholder is replaced; a placeholder
                    // absent from the URL throws IllegalArgumentException.
                    int pos = url.indexOf(placeholder);

                    if (pos <= 0) {
                        throw new IllegalArgumentException("PathVariable["+i+"]["+pathVariable.value()+"] is unknown in url");
                    }
                    // Array arguments become a comma list: {"A","B"} prints as "[A, B]" and, with
                    // brackets and whitespace stripped, becomes "A,B"; whitespace inside elements
                    // is stripped as well.
                    if(method.getParameterTypes()[i].isArray()){
                        // 是个数组，我们需要将数组字符串，序列化为逗号分隔字符串
                        args[i] = Arrays.toString((Object[]) args[i]).replaceAll("[\\[\\]\\s]", "");
                    }
                    // The value goes in URL-encoded with '+' turned into %20, so "x y" becomes
                    // "x%20y" and "A,B" becomes "A%2CB".
                    url.delete(pos, pos+ placeholder.length());
                    // 路径变量作为一个路径段，需URL编码（空格编码为%20）
                    url.insert(pos, URLEncoder.encode(String.valueOf(args[i]), "UTF-8").replace("+", "%20"));

                } else if (annotation instanceof RequestParam) {
                    RequestParam requestParam = (RequestParam) annotation;

                    // A null optional parameter is left out of the request; a null required one
                    // throws before anything is sent.
                    if (args[i] == null) {
                        if (requestParam.required()) {
                            throw new NullPointerException("RequestParam["+i+"]["+requestParam.value()+"] is required");
                        }
                    } else {
                        // Only POST collects form fields; every other method, PUT included, puts
                        // the parameter in the query string.
                        switch (httpMethod) {
                            case POST:
                                formParams.add(new BasicNameValuePair(requestParam.value(), String.valueOf(args[i])));
                                break;
                            case GET:
                            case PUT:
                            case DELETE:
                            case HEAD:
                            case OPTIONS:
                            case TRACE:
                                // The first parameter opens the query with '?' and later ones use
                                // '&', also after a '?' already in the mapping; here spaces encode
                                // as '+', e.g. ?a=1&b=x+y.
                                url.append(url.indexOf("?") > 0 ? '&' : '?');
                                url.append(requestParam.value());
                                url.append('=');
                                url.append(URLEncoder.encode(String.valueOf(args[i]), "UTF-8"));
                                break;
                            default:
                                throw new IllegalArgumentException("unknown method [" + httpMethod + "]");
                        }
                    }
                } else if (annotation instanceof RequestBody) {
                    RequestBody requestBody = (RequestBody) annotation;

                    // A required body that is null throws, and an optional null body sends
                    // nothing; with several body parameters the last non-null one replaces the
                    // earlier JSON.
                    if (requestBody.required() && args[i] == null) {
                        throw new NullPointerException("for required parameter RequestBody["+method.toString()+"]["+i+"]");
                    }

                    if (args[i] == null) {
                        // do nothing
                    } else {

                        Gson gson = new Gson();
                        content = gson.toJson(args[i]);
                    }
                }
            }
        }

        String address = url.toString();

        // 下面方法为http协议基本定义，可能并不会改变
        switch (httpMethod) {
            // GET, DELETE, HEAD, OPTIONS and TRACE carry only the URL; any JSON body collected for
            // them is not sent.
            case GET:
                return new HttpGet(address);
            case POST:
                HttpPost post = new HttpPost(address);
                // A JSON body takes precedence over form fields; with neither, the POST goes out
                // without an entity.
                if (content == null) {
                    // post表单
                    if (!formParams.isEmpty()) {
                        post.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=" + charset);
                        post.setEntity(new UrlEncodedFormEntity(formParams, charset));
                    }
                }else {
                    // 请求实体为Json格式
                    post.setHeader("Content-Type", "application/json; charset=" + charset);
                    post.setEntity(new StringEntity(content, charset));
                }


                return post;
            case PUT:
                HttpPut put = new HttpPut(address);
                // PUT follows the same order as POST, JSON body first; its request parameters were
                // already placed in the query string.
                if (content == null) {
                    // 表单
                    if (!formParams.isEmpty()) {
                        put.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=" + charset);
                        put.setEntity(new UrlEncodedFormEntity(formParams, charset));
                    }
                }else {
                    // 请求实体为Json格式
                    put.setHeader("Content-Type", "application/json; charset=" + charset);
                    put.setEntity(new StringEntity(content, charset));
                }

                return put;
            case DELETE:
                return new HttpDelete(address);
            case HEAD:
                return new HttpHead(address);
            case OPTIONS:
                return new HttpOptions(address);
            case TRACE:
                return new HttpTrace(address);
            // Any other RequestMethod yields null instead of a request.
            default:
                return null;
        }
    }


}
