// Stand-in for the cache manager of an obfuscated video-cache library that is not served: it holds
// what MediaSourceFactory's builder hands it, the cache, the mode and the upstream factory.
package i.a.a.f;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;

public class b {
    private final Cache cache;
    private final g_2 mode;
    private final DataSource.Factory upstreamFactory;

    private b(a builder) {
        cache = builder.cache;
        mode = builder.mode;
        upstreamFactory = builder.upstreamFactory;
    }

    public static class a {
        private Cache cache;
        private g_2 mode;
        private DataSource.Factory upstreamFactory;

        public a a(Cache cache) {
            this.cache = cache;
            return this;
        }

        public a a(g_2 mode) {
            this.mode = mode;
            return this;
        }

        public a a(DataSource.Factory upstreamFactory) {
            this.upstreamFactory = upstreamFactory;
            return this;
        }

        public b a() {
            return new b(this);
        }
    }
}
