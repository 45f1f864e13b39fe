/*
 * Registers the Sirius viewpoint descriptions shipped in a bundle with the global
 * ViewpointRegistry, and looks registered viewpoints up by name, so a viewpoint must be registered
 * before collectViewpoints can return it.
 */
package com.ralvelor.s32ds.ext.sirius;

import com.ralvelor.s32ds.ext.sirius.internal.Messages;

import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sirius.business.api.componentization.ViewpointRegistry;
import org.eclipse.sirius.viewpoint.description.Viewpoint;
import org.osgi.framework.Bundle;

public class SiriusViewpoints {

  /**
   * Finds the design file in the bundle and prefixes its URL path with the bundle's symbolic name.
   * For example, bundle "a.b" with path "/description/x.odesign" gives
   * "a.b/description/x.odesign", which is then handed to registerFromPlugin.
   */
  public static Set<Viewpoint> registerViewpoints(Bundle bundle, String designPath) {
    if ((bundle != null) && (designPath != null)) {
      String symbolicName = bundle.getSymbolicName();
      URL found = FileLocator.find(bundle, new Path(designPath), null);
      if (found != null) {
        String designFile = found.getFile();
        Set<Viewpoint> registered =
            ViewpointRegistry.getInstance().registerFromPlugin(symbolicName + designFile);
        return registered;
      }
    }
    // A null argument or a file not found in the bundle is logged as an error and yields an empty
    // immutable set rather than null.
    String message = NLS.bind(Messages.SiriusViewpoints_e_register_viewpoints, designPath, bundle);
    IStatus error = new Status(IStatus.ERROR, SiriusCore.BUNDLE_SYMBOLIC_NAME, message);
    SiriusCore.log(error);
    return Collections.emptySet();
  }

  /**
   * Keeps each registered viewpoint whose name appears in viewpointNames, and names with no match
   * are ignored. Null or empty input gives an empty immutable set.
   */
  public static Set<Viewpoint> collectViewpoints(List<String> viewpointNames) {
    if ((viewpointNames != null) && (!viewpointNames.isEmpty())) {
      Set<Viewpoint> collected = new HashSet<>();
      ViewpointRegistry registry = ViewpointRegistry.getInstance();
      Set<Viewpoint> viewpoints = registry.getViewpoints();
      for (Viewpoint viewpoint : viewpoints) {
        String name = viewpoint.getName();
        if (viewpointNames.contains(name)) {
          collected.add(viewpoint);
        }
      }
      return collected;
    }
    return Collections.emptySet();
  }

}
