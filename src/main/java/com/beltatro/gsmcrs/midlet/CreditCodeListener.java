/*
 * Fills the credit settings fields from a preset when the credit level choice changes, writing the
 * operator code, detail text and mode of the chosen index into the form.
 */
package com.beltatro.gsmcrs.midlet;

class CreditCodeListener implements com.a.a.c.f {
    private final CreditSettingsForm form;

    public CreditCodeListener(CreditSettingsForm settingsForm) {
        form = settingsForm;
    }

    public void h(int index) {
        String operator = "";
        String type = "";
        int mode = 0;
        // Indexes 0, 1 and 2 each pick a preset; any other index leaves both texts empty and
        // selects mode 0.
        if (index == 0) {
            operator = "404";
            type = "";
            mode = 0;
        }

        if (index == 1) {
            operator = "40916";
            type = "PRE CRE SIN";
            mode = 1;
        }

        if (index == 2) {
            operator = "*123#";
            type = "";
            mode = 0;
        }

        CreditSettingsForm.getDetailField(form).setText(type);
        CreditSettingsForm.getOperatorField(form).setText(operator);
        CreditSettingsForm.getModeChoice(form).f(mode);
    }
}
