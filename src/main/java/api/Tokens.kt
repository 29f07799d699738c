package api

// The app's tokens: the master token and the signed-in user's token.
object Tokens {
    var master = ""
    var user = ""
}
