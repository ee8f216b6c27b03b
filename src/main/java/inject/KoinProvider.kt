package inject

interface KoinProvider {
    /**
     * Implementers may override this. The default looks the instance up on every call.
     */
    fun getKoin(): vt.a_2 = nu.b_2.a.a().get()
}
