/*
 * Checks LogonDialog with no server behind it. The Recording subclass keeps the last status the
 * dialog reports. Its authorizer is a proxy that fails the test on any call. Both tests therefore
 * pass only when the dialog answers from the user id and password it was built with.
 */
package candle.fw.pres.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import candle.fw.model.Authorizer;
import candle.fw.model.PBasedModel;
import candle.fw.pres.ResString;

import java.lang.reflect.Proxy;


import org.junit.Test;

/** Runs under Xvfb (xvfb-run -a). */
public class LogonDialogTest {

   /** Fails the test if the server is asked. */
   private static Authorizer noServer() {
      // Every Authorizer method goes to this one handler, so any call fails the test with that
      // method's name. The null return is never reached, because fail throws first.
      return (Authorizer)Proxy.newProxyInstance(Authorizer.class.getClassLoader(),
            new Class[] {Authorizer.class}, (p, m, a) -> {
               fail("authorizer called for " + m.getName());
               return null;
            });
   }

   static class Recording extends LogonDialog {
      String status;

      Recording(String id, String pw) {
         super(null, id, pw, null, noServer());
      }

      public void reportStatus(String s) {
         status = s;
         super.reportStatus(s);
      }
   }

   @Test
   public void givesBackTypedUserIdAndPassword() {
      Recording d = new Recording("SYSADMIN", "secret");
      PBasedModel m = d.getModelFromComponent();
      assertEquals("SYSADMIN", m.getProperty("-1020"));
      assertEquals("secret", m.getProperty("-12100"));
   }

   @Test
   public void refusesEmptyUserId() throws Exception {
      Recording d = new Recording("", "secret");
      // The status is cleared so that the assertion sees only what processOK reports, not anything
      // reported while the dialog was being built.
      d.status = null;
      d.processOK();
      assertEquals(ResString.getString("PROMPT_USERID"), d.status);
      assertFalse(d.authorized);
   }
}
