/*
 * Base for bindings of layouts without variables or observed fields, so every binding step does
 * nothing.
 */
package com.mingle.twine.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * What the data binding compiler writes for a layout without variables: the views by id and
 * nothing to bind.
 */
abstract class StaticBinding extends ViewDataBinding {

    StaticBinding(DataBindingComponent component, View root) {
        // Zero local fields, so nothing is observed; setRootTag lets DataBindingUtil.getBinding
        // find this binding from its root view.
        super(component, root, 0);
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * False tells callers the variable id is not used by this layout.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
