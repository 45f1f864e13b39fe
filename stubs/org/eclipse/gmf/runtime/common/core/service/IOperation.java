// Stand-in for GMF's IOperation (the GMF diagram runtime is not served by Maven Central): only the members this bundle calls.
package org.eclipse.gmf.runtime.common.core.service;

public interface IOperation {
}
