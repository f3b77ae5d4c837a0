// Stand-in for a constant of an obfuscated video-cache library that is not served: the mode that
// MediaSourceFactory hands to its cache manager.
package i.a.a.f;

public enum g_2 {
    b
}
