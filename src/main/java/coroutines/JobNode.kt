package coroutines

abstract class JobNode : NodeBase(), DisposableHandle, Incomplete {
    override val isActive: Boolean get() = true
    override val list: NodeList? get() = null
    override fun dispose() { job.removeNode(this) }
    override fun toString(): String = "${javaClass.simpleName}@${hexAddress()}[job@${job.hexAddress()}]"
    /**
     * Must be assigned before dispose or toString run, or access throws.
     */
    lateinit var job: JobSupport
}
