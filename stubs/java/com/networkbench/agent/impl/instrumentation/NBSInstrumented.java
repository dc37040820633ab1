// Stand-in for the Tingyun (NetworkBench) APM agent: the annotation its bytecode plugin puts on
// instrumented classes. It carries no meaning here.
package com.networkbench.agent.impl.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface NBSInstrumented {
}
