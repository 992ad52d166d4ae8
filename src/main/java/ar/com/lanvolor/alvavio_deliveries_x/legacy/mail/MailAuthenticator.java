/*
 * Gives JavaMail the username and password passed to the constructor whenever a mail session asks
 * for authentication.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.mail;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

public class MailAuthenticator extends Authenticator {
    String user;
    String pw;

    public MailAuthenticator(String username, String password)
    {
        super();
        this.user = username;		
        this.pw = password;
    }
    
    public PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication(user, pw);
    }
}
