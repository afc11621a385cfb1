/*
 * Dialog bound to the "testDialog" layout name; all behaviour comes from BaseDialog.
 */
package com.caldetec.dialogs;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.caldetec.screen.BaseScreen;
import com.qs.ui.ManagerUIEditor;

public class TestDialog extends BaseDialog{
	
	public TestDialog(Group rootUi,BaseScreen screen,ManagerUIEditor manager){
		super(rootUi, screen,manager, "testDialog");
	}
	

}
