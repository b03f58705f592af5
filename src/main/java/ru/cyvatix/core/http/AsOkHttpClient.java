/*
 * Wraps one OkHttp request and its response. Builder gathers URL, method, headers, timeouts and
 * network interceptors, and build creates the client from them. sendRequest must run before any
 * response accessor, since those read the response field it sets. It throws ConnectionException on
 * an I/O failure and ApiException on any status of 400 or more. A response body can be consumed
 * once, either as a string or as a stream.
 */
package ru.cyvatix.core.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import ru.cyvatix.core.http.exception.ApiException;
import ru.cyvatix.core.http.exception.ConnectionException;

public class AsOkHttpClient {

	public static final MediaType JSON = MediaType.parse("application/json");
	public static final MediaType WWW_FORM = MediaType.parse("application/x-www-form-urlencoded");

	public OkHttpClient client;
	public Request request;
	public Response response;

	public void close() {
	}

	public static class Builder {

		/**
		 * Timeout presets in milliseconds, the unit build applies: 30_000 means 30 seconds.
		 */
		public static final int TINY_TIMEOUT = 10_000;
		public static final int SHORT_TIMEOUT = 20_000;
		public static final int STANDARD_TIMEOUT = 30_000;
		public static final int EXTENDED_TIMEOUT = 45_000;

		public Request.Builder requestBuilder;
		public long connectTimeout;
		public long readTimeout;
		public List<Interceptor> networkInterceptors;

		public Builder() {
			requestBuilder = new Request.Builder();
			// Both timeouts default to STANDARD_TIMEOUT, 30 seconds, unless overridden.
			connectTimeout = STANDARD_TIMEOUT;
			readTimeout = STANDARD_TIMEOUT;
			networkInterceptors = new ArrayList<>();
		}

		public Builder addHeader(String name, String value) {
			requestBuilder.addHeader(name, value);
			return this;
		}

		public Builder get() {
			requestBuilder.get();
			return this;
		}

		public Builder url(String url) {
			requestBuilder.url(url);
			return this;
		}

		/**
		 * With no charset in the media type, OkHttp encodes the string body as UTF-8.
		 */
		public Builder post(String body, MediaType contentType) {
			requestBuilder.post(RequestBody.create(contentType, body));
			return this;
		}

		public Builder put(String body, MediaType contentType) {
			requestBuilder.put(RequestBody.create(contentType, body));
			return this;
		}

		public Builder connectTimeout(long timeout) {
			connectTimeout = timeout;
			return this;
		}

		public Builder readTimeout(long timeout) {
			readTimeout = timeout;
			return this;
		}

		/**
		 * Registered as network interceptors, which run for each network request rather than once
		 * per call.
		 */
		public Builder addInterceptor(Interceptor interceptor) {
			networkInterceptors.add(interceptor);
			return this;
		}

		/**
		 * The timeout fields are applied to the client in milliseconds.
		 */
		public AsOkHttpClient build() {
			AsOkHttpClient buildedHttpClient = new AsOkHttpClient(requestBuilder.build());
			// Timeouts and interceptors are applied after the client is created, by rebuilding
			// it from its builder.
			OkHttpClient.Builder clientBuilder = buildedHttpClient.getClient().newBuilder()
					.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
					.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
			// Interceptors are appended after any the new client already has.
			clientBuilder.networkInterceptors().addAll(networkInterceptors);
			buildedHttpClient.client = clientBuilder.build();
			return buildedHttpClient;
		}

	}

	public String getHeader(String name) {
		return request.header(name);
	}

	private OkHttpClient getClient() {
		return client;
	}

	private AsOkHttpClient(Request request) {
		this.request = request;
		this.client = new OkHttpClient();
	}

	private void checkStatusCodeForServerErrors() throws ApiException, ConnectionException {
		// Statuses like 404 or 503 become ApiException, while 200 to 399 pass through.
		if (response.code() >= 400) {
			throw new ApiException();
		}
	}

	public void sendRequest() throws ApiException, ConnectionException {
		if (request.url() == null) {
			throw new RuntimeException("URL should be set before sendRequest()");
		}
		try {
			// execute is synchronous and blocks the calling thread until the response arrives.
			response = client.newCall(request).execute();
		} catch (IOException e) {
			throw new ConnectionException();
		}
		// response is stored before the status check, so getStatusCode and the body getters still
		// work after ApiException is thrown.
		checkStatusCodeForServerErrors();
	}

	public String getResponseBodyString() throws ConnectionException {
		try {
			// string() reads the whole body into memory and closes it, so neither stream getter
			// can be used afterwards.
			return response.body().string();
		} catch (IOException e) {
			throw new ConnectionException();
		}
	}

	/**
	 * Both stream getters return the same body stream, and reading it consumes the body.
	 */
	public InputStream getResponseBodyInputStream() throws IOException {
		return response.body().byteStream();
	}

	public InputStream getResponseStream() throws IOException {
		return response.body().byteStream();
	}

	public int getStatusCode() throws ConnectionException {
		return response.code();
	}

	/**
	 * Copies the stream in 1024-byte chunks until read returns -1. The stream is not closed here,
	 * so the caller must close it.
	 */
	public byte[] readFully(InputStream in) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] data = new byte[1024];
		int count;
		while ((count = in.read(data)) != -1) {
			bos.write(data, 0, count);
		}
		return bos.toByteArray();
	}

}
