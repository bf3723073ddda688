/*
 * Builds and caches the app's HTTP stack: one shared OkHttpClient carrying the retry, logging,
 * progress and token interceptors, a default Retrofit on ApiUrls.BASE_URL, and a custom Retrofit
 * whose base URL the caller chooses. Every getter takes the class lock and creates its object on
 * first use, so concurrent first calls still produce a single instance. Both Retrofit instances
 * share the same OkHttpClient and therefore the same interceptors. The ApiService getters cache
 * what they create, and only buildCustomRetrofit clears a cache, so getCustomRetrofit must be
 * called before getCustomApiService for the custom service to use the chosen base.
 */
package com.example.link.yuejiajia.c;

import android.text.TextUtils;

import io.reactivex.annotations.NonNull;
import com.example.link.yuejiajia.app.BaseApplication;
import com.example.link.yuejiajia.e.AppConstants;
import com.example.link.yuejiajia.e.Encryptor;
import com.example.link.yuejiajia.e.LogUtils;
import com.example.link.yuejiajia.e.SpUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * <p>retrofit 客户端配置类
 */

@SuppressWarnings("unused")
public class RetrofitClient {

	/**
	 * Throwing here, and not just making the constructor private, also blocks creation through
	 * reflection; the class holds only static state.
	 */
	private RetrofitClient() {
		throw new AssertionError();
	}

	private static Retrofit retrofit;

	private static Retrofit customRetrofit;

	private static OkHttpClient okHttpClient;

	private static ApiService apiService;

	private static ApiService customApiService;

	// 自定义拦截器，添加请求key
	private static final Interceptor tokenInterceptor = new Interceptor() {
		@Override
		public Response intercept(Chain chain) throws IOException {
			// 在这里，给所有的请求都添加一个token参数
			token = SpUtils.getString(BaseApplication.getContext(),
					AppConstants.SpKey.SP_TOKEN);
			// Starts from the incoming request, so its method, body and existing headers are kept;
			// the key header carries Encryptor's output for SIGN_SECRET on every request.
			Request.Builder builder = chain.request().newBuilder()
					// 在请求头中添加签名的字段
                    .addHeader(AppConstants.HeaderKey.FIELD_KEY,Encryptor.encrypt(AppConstants.HeaderKey.SIGN_SECRET));
			// The token header is always sent: when no token is stored it goes out with an empty
			// value rather than being left off.
			if (!TextUtils.isEmpty(token)) {
                builder.addHeader(AppConstants.HeaderKey.TOKEN,token);
            } else {
                builder.addHeader(AppConstants.HeaderKey.TOKEN,"");
            }
			// Rebased from the original URL after the headers are set; when app.base.url is not
			// set, the URL is left as it is.
			builder.url(rebase(chain.request().url()));
			return chain.proceed(builder.build());
		}
	};

	// 打印网络请求的内容
	static HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
		@Override
		public void log(String message) {
			LogUtils.log("RetrofitService", message);
		}
	});

	private static String token;

    public static Retrofit getRetrofit() {
        synchronized (RetrofitClient.class) {
            if (retrofit == null) {
                initRetrofit();
            }
            return retrofit;
        }
    }

    /**
     * 获取retrofit对象
     */
    public static Retrofit getCustomRetrofit(String baseUrl) {
        synchronized (RetrofitClient.class) {
            // Rebuilds whenever the requested base differs from the cached one, comparing against
            // Retrofit's normalized HttpUrl text; a base written differently from its parsed form,
            // such as one with an upper-case host, therefore causes a rebuild on every call.
            if (customRetrofit == null || !customRetrofit.baseUrl().toString().equals(baseUrl)) {
                initCustomRetrofit(baseUrl);
            }
            return customRetrofit;
        }
    }


    /**
     * 获取api接口请求服务
     */
    public static ApiService getApiService() {
        synchronized (RetrofitClient.class) {
            if (apiService == null) {
                if (retrofit == null) {
                    apiService = getRetrofit().create(ApiService.class);
                } else {
                    apiService = retrofit.create(ApiService.class);
                }
            }
            return apiService;
        }
    }

    /**
     * 获取api接口请求服务
     */
    public static ApiService getCustomApiService() {
        synchronized (RetrofitClient.class) {
            if (customApiService == null) {
                if (customRetrofit == null) {
                    // If no custom Retrofit exists yet, the service is made from the default one
                    // on BASE_URL and stays cached until buildCustomRetrofit clears it.
                    customApiService = getRetrofit().create(ApiService.class);
                } else {
                    customApiService = customRetrofit.create(ApiService.class);
                }
            }
            return customApiService;
        }
    }

	/**
	 * 初始化retrofit
	 */
	public static void initRetrofit() {
		// Replaces retrofit but does not reset apiService, so a service created earlier stays
		// bound to the previous instance.
		buildRetrofit(getOkHttpClient());

	}

    /**
     * 初始化retrofit
     */
    public static void initCustomRetrofit(String baseUrl) {
        buildCustomRetrofit(getOkHttpClient(), baseUrl);
    }

	private static OkHttpClient getOkHttpClient() {
		synchronized (RetrofitClient.class) {
			if (okHttpClient == null) {
				// Order matters. RetryInterceptor runs first, so each retry passes again through
				// logging, progress and token handling and reads the token afresh. Logging runs
				// before the token interceptor, so it records the request without the added
				// headers and without the rebased URL. retryOnConnectionFailure is OkHttp's own
				// connection-level retry and is separate from the retries based on status.
				final OkHttpClient.Builder builder = new OkHttpClient.Builder()
						.retryOnConnectionFailure(true)
						.addInterceptor(new RetryInterceptor(3))
						.addInterceptor(loggingInterceptor)
                        .addInterceptor(new ProgressInterceptor()).addInterceptor(tokenInterceptor)
						.connectTimeout(10, TimeUnit.SECONDS)
						.readTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS);

				okHttpClient = builder.build();
				// 只记录请求行和响应行，token、密码等内容不写入日志
				loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
			}
			return okHttpClient;
		}
	}


	/**
	 * 构建retrofit
	 */
	private static Retrofit buildRetrofit(OkHttpClient okHttpClient) {

		// Scalars is listed before Gson, so String and primitive return types are converted as raw
		// text; Gson accepts any type and would otherwise take them.
		retrofit = new Retrofit.Builder()

                .baseUrl(ApiUrls.BASE_URL)
				.addConverterFactory(ScalarsConverterFactory.create())
				.addConverterFactory(GsonConverterFactory.create())
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.client(okHttpClient)
				.build();
		return retrofit;

	}

    /**
     * 构建retrofit
     */
    private static Retrofit buildCustomRetrofit(OkHttpClient okHttpClient, String baseUrl) {
        customApiService = null;

        // Here Gson comes first, so it handles every type, String included, and the scalars
        // converter is never reached.
        customRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.client(okHttpClient)
				.build();

        return customRetrofit;
    }



	/**
	 * 系统属性 app.base.url 设置时，把请求的协议、主机和端口换成它（测试与本机后台用）
	 */
	public static HttpUrl rebase(HttpUrl url) {
		HttpUrl base = HttpUrl.parse(System.getProperty("app.base.url", ""));
		return base == null ? url : url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
	}

	/**
	 * 获取请求参数，兼容支持的请求类型
	 */
	@NonNull
	private static String readRequestBody(RequestBody request, Buffer sink)
			throws UnsupportedEncodingException {
		// The sink must already hold the body bytes, and readUtf8 drains it; form text such as
		// a%3Db+c decodes to a=b c. A multipart body, or one without a content type, yields the
		// literal text null.
		if (request.contentType() != null
				&& !request.contentType().toString()
				.contains("multipart")) {
			return URLDecoder.decode(sink.readUtf8(), "UTF-8");
		} else {
			return "null";
		}
	}

	/**
	 * 带重试次数的拦截器
	 */
	public static class RetryInterceptor implements Interceptor {

		public int maxRetries;

		public RetryInterceptor(int maxRetries) {
			this.maxRetries = maxRetries;
		}

		@Override
		public Response intercept(Chain chain) throws IOException {
			Request request = chain.request();
			// 每个请求单独计算重试次数
			int retryCount = 0;
			Response originalResponse = chain.proceed(request);
			// Retries only on a non-2xx status, at most maxRetries times after the first call, so
			// with 3 a request is sent up to four times. An IOException from proceed ends the loop
			// at once without retrying, and the last response is returned even if it still failed.
			while (!originalResponse.isSuccessful() && retryCount < maxRetries) {
				retryCount++;
				// Closes the failed response before the next attempt so its connection is
				// released.
				originalResponse.close();
				originalResponse = chain.proceed(request);

			}
			return originalResponse;
		}
	}

}
