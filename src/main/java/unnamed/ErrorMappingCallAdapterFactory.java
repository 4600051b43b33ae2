/*
 * Retrofit call-adapter factory that wraps RxJava2's adapter so that failures of Single,
 * Observable and Completable calls pass through mapError before reaching subscribers. Successful
 * emissions and other return types pass through unchanged. An HTTP 400 with a JSON error body
 * becomes an SDK error from ErrorFactory.
 */
package unnamed;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ErrorMappingCallAdapterFactory extends CallAdapter.Factory {
	public final RxJava2CallAdapterFactory rxFactory = RxJava2CallAdapterFactory.create();

	@Override
	public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
		// Every adapter from the RxJava2 factory is wrapped; the wrapper changes only the error
		// path.
		return new ErrorMappingCallAdapter<>((CallAdapter<Object, Object>) rxFactory.get(returnType, annotations, retrofit));
	}

	public static class ErrorMappingCallAdapter<Entity> implements CallAdapter<Entity, Object> {
		public final CallAdapter<Entity, Object> delegate;

		public ErrorMappingCallAdapter(CallAdapter<Entity, Object> delegate) {
			this.delegate = delegate;
		}

		@Override
		public Object adapt(Call<Entity> call) {
			Object result = delegate.adapt(call);
			// Return types that are none of these three, such as Flowable or Maybe, come back as
			// the delegate built them.
			if (result instanceof Single) {
				return ((Single<?>) result).onErrorResumeNext(throwable -> {
					return Single.error(mapError(throwable));
				});
			} else if (result instanceof Observable) {
				return ((Observable<?>) result).onErrorResumeNext(throwable -> {
					return Observable.error(mapError(throwable));
				});
			} else if (result instanceof Completable) {
				return ((Completable) result).onErrorResumeNext(throwable -> Completable.error(mapError(throwable)));
			}
			return result;
		}

		// Converts HTTP 400 responses carrying a JSON error body into SDK errors
		public final Throwable mapError(Throwable throwable) {
			// For example, a 400 body {"code":2002,"message":"..."} becomes
			// errorFactory.create(2002, "..."). Other status codes, a missing body, unreadable
			// JSON or a missing field all return the original throwable; a parse or read failure
			// is only printed. OkHttp lets a body be read once, so string() consumes it here.
			if (throwable instanceof HttpException) {
				HttpException httpException = (HttpException) throwable;
				if (httpException.code() == 400) {
					ResponseBody errorBody = httpException.response().errorBody();
					if (errorBody != null) {
						ErrorFactory errorFactory = CommonUtils.getErrorFactory();
						try {
							JSONObject errorJson = new JSONObject(errorBody.string());
							int code = errorJson.getInt("code");
							String message = errorJson.getString("message");
							return errorFactory.create(code, message);
						} catch (JSONException | IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
			return throwable;
		}

		@Override
		public Type responseType() {
			// Delegated so Retrofit converts the body to the type the RxJava adapter expects.
			return delegate.responseType();
		}
	}
}
