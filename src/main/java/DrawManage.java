/*
 * Draws rounded buttons and a centred popup with word-wrapped text, using the font set by setFont
 * and the screen size given to the constructor. drawPopup centres the box on the screen and places
 * its buttons along the bottom edge. It wraps the message through drawStringCenter and draws each
 * button with drawButton. drawButton records each button's top-left corner into caller-supplied
 * touch arrays. setFont must be called before any drawing, because every method measures text with
 * f.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class DrawManage {

	int width,  high;
	Font f;
	public DrawManage( int screenWidth, int screenHeight ) {
		width = screenWidth;
		high = screenHeight;
	}

	public void setFont( Font font ) {
		this.f = font;
	}

	public void drawButton( Graphics g, int x, int y, int buttonWidth, int buttonHeight, String s,
						int[] xTouch,int[] yTouch,int indexTouch, int select ) {
		g.setFont(f);
		g.setColor( 0,0x80,0xff );
		g.fillRoundRect( x, y, buttonWidth, buttonHeight, 5, 5 );
		// The white outline marks the selected button and is drawn only when select equals this
		// button's touch index.
		if ( select == indexTouch ) {
			g.setColor(  0xff, 0xff, 0xff );
			g.drawRoundRect( x, y, buttonWidth, buttonHeight, 5, 5 );
		}
		g.setColor( 0xff, 0xff, 0xff );
		// Text is centred by subtracting the measured text size from the button size; a 60-wide
		// button with 40-pixel text starts the text 10 pixels in.
		g.drawString( s, 
				x + (buttonWidth - f.stringWidth(s))/2, 
				y + (buttonHeight - f.getHeight())/2,
				Graphics.LEFT | Graphics.TOP );
		// The button's origin is stored for later hit-testing, so indexTouch must be a valid index
		// in both arrays.
		xTouch[indexTouch] = x;
		yTouch[indexTouch] = y;
	}

	public void drawPopup( Graphics g, int popupWidth, int popupHeight, int buttonWidth, int buttonHeight,
							String s, String[] sButton, int numButton, int delta,
							int[] xTouch, int[] yTouch, int[] indexTouch, int select ) {
		g.setFont(f);
		int x = (width - popupWidth)/2;
		int y = (high - popupHeight)/2;
		int[] xButton = new int[numButton];
		int[] yButton = new int[numButton];

		for ( int i = 0; i < sButton.length; i++ ) {
			// Button centres fall at (i+1)/(numButton+1) of the popup width, then even-index
			// buttons shift left and odd-index buttons shift right by (numButton-1)*delta. For
			// example, with width 200, two buttons 60 wide and delta 5, the buttons land at x+31
			// and x+108.
			xButton[i] = (i % 2 == 0)? (x + (i + 1)*popupWidth/(numButton + 1) - buttonWidth/2 - (numButton - 1)*delta):
									(x + (i + 1)*popupWidth/(numButton + 1) - buttonWidth/2 + (numButton - 1)*delta);
			// The buttons sit 8 pixels above the popup's bottom edge. sButton must not be longer
			// than numButton.
			yButton[i] = y + popupHeight - 8 - buttonHeight;
		}
		g.setColor( 24,105,187 );
		g.fillRoundRect( x, y, popupWidth, popupHeight, 5, 5 );
		g.setColor( 24,105,187 );
		g.drawRoundRect( x - 2, y - 2, popupWidth + 4, popupHeight + 4, 5, 5 );
		g.setColor( 0xff,0xff,0xff );
		// The message starts 8 pixels below the popup top, and its wrap width is the popup width.
		this.drawStringCenter(g, popupWidth, s, y + 8, popupWidth - 15);
		for ( int i = 0; i < numButton; i++ ) {
			drawButton( g, xButton[i], yButton[i], buttonWidth, buttonHeight, sButton[i], xTouch, yTouch, indexTouch[i], select );
		}
	}

	/**
	 * The text is wrapped at spaces so each line stays within boxWidth - 4 pixels. Each line is
	 * centred on the full screen width rather than the box.
	 */
	public void drawStringCenter(Graphics g, int boxWidth, String text, int y, int maxWidth) {
		String word = "";
		String letter = "";
		String line = "";
		int ln = text.length();
		for (int i = 0; i < ln; i++) {
			letter = text.substring(i, i + 1);
			if (letter.equals(" ")) {
				// When a space ends a word that would overflow, the current line is drawn and the
				// word starts the next line one font height lower. A single word wider than the
				// box is never split.
				if (f.stringWidth(line + word) > boxWidth - 4) {
					g.drawString(line,
							(width - f.stringWidth(line)) / 2,
							y,
							Graphics.LEFT | Graphics.TOP);
					y += f.getHeight();
					line = "";
					line += word + " ";
					word = "";
				} else {
					line += word + " ";
					word = "";
				}
				// Text ending in a space draws its last line here.
				if (i == ln - 1) {
					g.drawString(line,
							(width - f.stringWidth(line)) / 2,
							y,
							Graphics.LEFT | Graphics.TOP);
				}
			} else {
				word += letter;
				// At the final character the same overflow check runs, then the remaining line is
				// drawn. Empty text draws nothing.
				if (i == ln - 1) {
					if (f.stringWidth(line + word) > boxWidth - 4) {
						g.drawString(line,
								(width - f.stringWidth(line)) / 2,
								y,
								Graphics.LEFT | Graphics.TOP);
						y += f.getHeight();
						line = "";
						line += word;
						g.drawString(line,
								(width - f.stringWidth(line)) / 2,
								y,
								Graphics.LEFT | Graphics.TOP);
						word = "";
					} else {
						line += word;
						g.drawString(line,
								(width - f.stringWidth(line)) / 2,
								y,
								Graphics.LEFT | Graphics.TOP);
					}
				}
			}
		}
	}

}
