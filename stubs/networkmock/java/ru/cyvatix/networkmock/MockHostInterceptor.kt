// Stand-in for the debug builds' network-mocking tool, which is not part of this project. The hotel
// NetworkModule adds it only when BuildInfo.debug is set, and this build is never a debug one
// (AppBuildInfo), so it passes each request on unchanged.
package ru.cyvatix.networkmock

import okhttp3.Interceptor
import okhttp3.Response

class MockHostInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
