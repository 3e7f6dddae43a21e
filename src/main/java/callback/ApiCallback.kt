package callback

/**
 * DataCallback as a class to subclass with object : ApiCallback<T>(). The base does nothing: the
 * observer that calls it shows the error toast.
 */
abstract class ApiCallback<T> : DataCallback<T>
