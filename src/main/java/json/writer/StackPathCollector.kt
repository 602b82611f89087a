package json.writer

internal object StackPathCollector {
    fun collectPath(
        stackSize: Int,
        stack: IntArray,
        pathNames: Array<String?>,
        pathIndices: IntArray,
    ): List<Any?> {
        val path = mutableListOf<Any?>()
        // Only the first stackSize scopes are read; codes outside 1 to 5 add nothing to the path.
        for (i in 0 until stackSize) {
            when (stack[i]) {
                // array scopes contribute their index
                1, 2 -> path += pathIndices[i]
                // object scopes contribute their current name, if any
                3, 4, 5 ->
                    path += pathNames[i] ?: continue
            }
        }
        return path
    }
}
