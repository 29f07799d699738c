package androidx.lifecycle

// The app's tokens: G is the master token, H the signed-in user's token.
object e0_2 {
    var G = ""
    var H = ""
}
