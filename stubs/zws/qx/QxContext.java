// Stand-in for the zws.qx framework, which can't be had: the context handed to operations.
package zws.qx;

public class QxContext {
}
