/*
 * Reads the private clipboard collection and source editing domain of the Sirius clipboard manager
 * by reflection, then finds the pasted owner's counterpart in that clipboard by runtime class and
 * "name" value and copies the counterpart's references onto the owner. restoreInternalObject
 * matches the owner's container first and then the owner inside a given feature, while
 * restoreContainer matches an owner that has no container directly. Nothing happens unless the
 * reflection worked, the clipboard was read, and the paste targets a domain other than the copy's
 * source.
 */
package com.ralvelor.s32ds.ext.sirius.copypaste;

import java.lang.reflect.Field;
import java.util.Collection;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.sirius.diagram.ui.tools.internal.clipboard.SiriusClipboardManager;

/**
 * Restores the references of objects pasted from the Sirius clipboard. The matching copied object
 * is looked up in the clipboard by type and name, and its references are copied to the pasted
 * object.
 */
public class CopyPasteRestorer {

  private static final Class<SiriusClipboardManager> SIRIUS_CLIPBOARD_MANAGER_CLASS =
      SiriusClipboardManager.class;

  /**
   * Resolved once in the static block. They stay null if the Sirius class lacks these private
   * fields, and then every instance does nothing.
   */
  private static Field clipboardField;
  private static Field sourceDomainField;

  private EditingDomain domain;
  private EObject owner;
  /**
   * Read once from the clipboard manager in the constructor; both stay null when the reflection
   * failed.
   */
  private EditingDomain sourceDomain;
  private Collection<?> theRealClipboard;

  public CopyPasteRestorer(final EditingDomain domain, final EObject owner) {
    this.domain = domain;
    this.owner = owner;
    init();
  }

  /**
   * featureToFind must belong to the owner's container class, and the owner needs a container. The
   * clipboard copy of that container is located first, then the element in its featureToFind that
   * matches the owner's class and name.
   */
  public void restoreInternalObject(final EStructuralFeature featureToFind) {
    if (featureToFind == null) {
      return;
    }
    if (!isInitedCorrectly()) {
      return;
    }

    EObject containerObject = getContainerObject(this.theRealClipboard, this.owner.eContainer());
    if (containerObject == null) {
      return;
    }
    final EStructuralFeature nameFeature = this.owner.eClass().getEStructuralFeature("name");
    if (nameFeature == null) {
      return;
    }
    final String name = (String) this.owner.eGet(nameFeature);
    EObject objectFromClipboard =
        getEObjectInClipboard(featureToFind, containerObject, nameFeature, name);
    if (objectFromClipboard == null) {
      return;
    }

    copyReferences(objectFromClipboard);
  }

  public void restoreContainer() {
    if (!isInitedCorrectly()) {
      return;
    }

    // Only an owner with no container is handled; the clipboard object matching the owner itself
    // supplies the references.
    EObject container = this.owner.eContainer();
    if (container == null) {
      EObject containerObject = getContainerObject(this.theRealClipboard, this.owner);
      if (containerObject == null) {
        return;
      }

      copyReferences(containerObject);
    }
  }

  // Access the private clipboard state of the Sirius clipboard manager.
  static {
    try {
      clipboardField = SIRIUS_CLIPBOARD_MANAGER_CLASS.getDeclaredField("clipboard");
      clipboardField.setAccessible(true);

      sourceDomainField = SIRIUS_CLIPBOARD_MANAGER_CLASS.getDeclaredField("sourceDomain");
      sourceDomainField.setAccessible(true);
    } catch (Exception e) {
      // ignore.
    }
  }

  /**
   * If a static Field is null, get throws a NullPointerException, which is swallowed here like any
   * reflection error and leaves both values null.
   */
  private void init() {
    try {
      this.sourceDomain =
          (EditingDomain) sourceDomainField.get(SiriusClipboardManager.getInstance());
      this.theRealClipboard =
          (Collection<?>) clipboardField.get(SiriusClipboardManager.getInstance());
    } catch (Exception e) {
      // ignore, checked by isInitedCorrectly().
    }
  }

  private boolean isInitedCorrectly() {
    if (clipboardField == null) {
      return false;
    }
    if (sourceDomainField == null) {
      return false;
    }
    if (this.sourceDomain == null) {
      return false;
    }
    // A paste within the same domain is skipped, so restoration runs only when the target domain
    // differs from the clipboard's source domain.
    if (this.sourceDomain == this.domain) {
      return false;
    }
    if (this.theRealClipboard == null) {
      return false;
    }
    return true;
  }

  private EObject getEObjectInClipboard(final EStructuralFeature featureToFind,
      final EObject containerObject, final EStructuralFeature nameFeature, final String name) {
    // A single-valued feature returns its value directly with no class or name check, while a
    // collection is searched by class and name.
    Object containment = containerObject.eGet(featureToFind);
    if (containment instanceof Collection<?>) {
      return getEObjectFromCollection(featureToFind, containerObject, nameFeature, name);
    }
    EObject eObject = (EObject) containment;
    return eObject;
  }

  @SuppressWarnings("unchecked")
  private EObject getEObjectFromCollection(final EStructuralFeature featureToFind,
      EObject containerObject, EStructuralFeature nameFeature, String name) {
    Collection<? extends EObject> collection =
        (Collection<? extends EObject>) containerObject.eGet(featureToFind);
    if ((collection == null) || (collection.isEmpty())) {
      return null;
    }

    EObject objectFromClipboard =
        collection.stream().filter(i -> {
          // A candidate matches when its runtime class accepts the owner as an instance and its
          // name equals the owner's; a null owner name matches nothing.
          if (!i.getClass().isInstance(this.owner)) {
            return false;
          }
          String iName = (String) i.eGet(nameFeature);
          if (name == null || !name.equals(iName)) {
            return false;
          }
          return true;
        }).findFirst().orElse(null);
    return objectFromClipboard;
  }

  private static EObject getContainerObject(final Collection<?> theRealClipboard,
      final EObject eObject) {
    final EStructuralFeature containerNameFeature = eObject.eClass().getEStructuralFeature("name");
    if (containerNameFeature == null) {
      return null;
    }
    String containerName = (String) eObject.eGet(containerNameFeature);

    // findFirst keeps encounter order even on a parallel stream, so with two matching entries
    // named "A" the earlier one is returned.
    EObject containerObject = (EObject) theRealClipboard.parallelStream().filter(o -> {
      if (!o.getClass().isInstance(eObject)) {
        return false;
      }
      EObject o2 = (EObject) o;
      String oContainerName = (String) o2.eGet(containerNameFeature);
      if (containerName == null || !containerName.equals(oContainerName)) {
        return false;
      }
      return true;
    }).findFirst().orElse(null);
    return containerObject;
  }

  /**
   * Mapping the clipboard object to the owner makes copyReferences write the clipboard object's
   * non-containment reference values onto the owner. Targets outside this one-entry map are not
   * translated.
   */
  private void copyReferences(EObject objectFromClipboard) {
    EcoreUtil.Copier copier = new EcoreUtil.Copier();
    copier.put(objectFromClipboard, this.owner);
    copier.copyReferences();
  }

}
