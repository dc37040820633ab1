// Stand-in for the Tingyun (NetworkBench) APM agent: the marker interface its bytecode plugin puts on
// traced classes. The app's one implementer (TestFragnentActivity) defines no trace method, so this has none.
package com.networkbench.agent.impl.api.v2;

public interface TraceFieldInterface {
}
