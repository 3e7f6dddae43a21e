package app.params

/**
 * Node holding a base type, the types of its parameters and an optional name.
 *
 * When the node is named, [parent] holds an unnamed node built from the parent
 * types of [type] and of each entry in [parametersInfo].
 */
class ParamNode(
    val type: ParamType?,
    val parametersInfo: List<ParamType?>,
    val name: String?
) {

    /**
     * Only a named node gets a parent, and the parent is unnamed, so the chain stops after one
     * level.
     */
    val parent: ParamNode? = name?.run {
        ParamNode(
            type = type?.parentType,
            parametersInfo = parametersInfo.map { it?.parentType },
            name = null
        )
    }

}
